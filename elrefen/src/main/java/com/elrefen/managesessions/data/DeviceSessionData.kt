/*
 * Immutable value holding one device session in the form the repository returns.
 */
package com.elrefen.managesessions.data

data class DeviceSessionData(
        val identifier: String,
        val deviceKind: String,
        val name: String,
        val lastUse: Long,
        val location: String,
        val isActive: Boolean
)
