package com.elrefen.managesessions

import com.elrefen.managesessions.data.DeviceSessionData
import com.elrefen.managesessions.data.api.DeviceSessionDTO
import com.elrefen.managesessions.data.ManageSessionError

/** A missing or unreadable last-use time (milliseconds since 1970) reads as 0. */
internal fun DeviceSessionDTO.mapToDeviceSessionData() = DeviceSessionData(
    identifier = id,
    deviceKind = deviceKind,
    name = name,
    lastUse = lastActiveTimestamp?.toLongOrNull() ?: 0L,
    location = location,
    isActive = active
)

/** The API storage already reports domain errors. */
internal fun ManageSessionError.getDomainError() = this
