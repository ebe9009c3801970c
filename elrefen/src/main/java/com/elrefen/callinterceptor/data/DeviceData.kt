/*
 * Value pair of a device brand and model.
 */
package com.elrefen.callinterceptor.data

data class DeviceData(
    val brand: String,
    val model: String
)
