package com.elrefen.web.adapter

/**
 * Data class that provides information about device's IMEI.
 *
 * @property imei string that belongs to the IMEI of the device, null otherwise.
 */
data class DeviceImeiInfo(val imei: String?)
