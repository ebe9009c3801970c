/*
 * Reads the device maker and model from SystemUtils into a Device, which is used when refreshing
 * the config.
 */
package com.elrefen.callinterceptor.domain.usecase

import com.elrefen.callinterceptor.domain.Device
import com.elrefen.messenger.util.SystemUtils

open class GetDevice(private val systemUtils: SystemUtils) {
    open operator fun invoke() =
        Device(systemUtils.deviceMaker, systemUtils.deviceModel)
}
