/*
 * Snapshot of remote config key-value pairs; indexing a missing key returns null.
 */
package com.elrefen.remoteconfig.domain

data class RemoteConfig(val allKeys: Map<String, String>) {
    operator fun get(key: String): String? = allKeys[key]
}
