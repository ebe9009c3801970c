/*
 * Tells whether Firebase is on for remote config, as a flow and as a one-off check.
 */
package com.elrefen.remoteconfig.adapter

import kotlinx.coroutines.flow.Flow

interface IsFirebaseEnabledForRemoteConfig {
    operator fun invoke(): Flow<Boolean>

    fun isEnabled(): Boolean
}
