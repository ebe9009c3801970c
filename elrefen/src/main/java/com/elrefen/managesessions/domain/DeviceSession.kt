/*
 * Domain view of one device session; lastUse defaults to creation time, location to empty.
 */
package com.elrefen.managesessions.domain

import java.util.Date

data class DeviceSession(val identifier: String, val deviceType: DeviceType, val name: String, val isActive: Boolean,
                         val lastUse: Date = Date(), val location: String = "")
