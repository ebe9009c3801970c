package com.elrefen.web.adapter

/**
 * Data class that provides information about the state of the eSIM functionality on this device.
 *
 * @property[deviceSupportsEsim] true if the device has a hardware that allows having a physical eSIM or the user has
 * installed an eSIM in the device, false otherwise.
 * @property[eid] nullable string that represents the EID of the eSIM, null if the device does not support an eSIM or
 * the value is not accessible for any reason.
 */
data class DeviceEsimInfo(
    val deviceSupportsEsim: Boolean,
    val eid: String?,
)
