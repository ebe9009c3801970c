/*
 * Describes the current device as an active SMARTPHONE session built from its unique device id and
 * readable name.
 */
package com.elrefen.managesessions.domain

import com.elrefen.android.SystemInformationProvider
import com.elrefen.messenger.util.SystemUtils

open class GetDeviceSession(
    private val systemInformationProvider: SystemInformationProvider,
    private val systemUtils: SystemUtils,
) {
    /**
     * lastUse and location keep their defaults: the time of this call and an empty string.
     */
    open operator fun invoke(): DeviceSession = DeviceSession(
        identifier = systemInformationProvider.uniqueDeviceId,
        deviceType = DeviceType.SMARTPHONE,
        name = systemUtils.devicePrettyName,
        isActive = true,
    )
}
