/*
 * Converts device sessions between the data and domain forms, mapping the kind string to
 * DeviceType and the milliseconds timestamp to a Date.
 */
package com.elrefen.managesessions.domain

import com.elrefen.managesessions.data.DeviceSessionData
import java.util.Date

private const val COMPUTER_KIND = "computer"
private const val SMARTPHONE_KIND = "smartphone"

/**
 * Only "computer", in any letter case, maps to COMPUTER. Any other kind, "tablet" for example,
 * becomes SMARTPHONE, and mapping back then writes "smartphone".
 */
internal fun DeviceSessionData.toDeviceSession() = DeviceSession(
    identifier = identifier,
    deviceType = if (deviceKind.equals(COMPUTER_KIND, ignoreCase = true)) DeviceType.COMPUTER else DeviceType.SMARTPHONE,
    name = name,
    isActive = isActive,
    lastUse = Date(lastUse),
    location = location
)

internal fun DeviceSession.toDeviceSessionData() = DeviceSessionData(
    identifier = identifier,
    deviceKind = if (deviceType == DeviceType.COMPUTER) COMPUTER_KIND else SMARTPHONE_KIND,
    name = name,
    lastUse = lastUse.time,
    location = location,
    isActive = isActive
)
