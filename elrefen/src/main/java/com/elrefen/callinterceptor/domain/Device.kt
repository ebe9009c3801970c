/*
 * Brand and model of the current device, as filled in by GetDevice.
 */
package com.elrefen.callinterceptor.domain

data class Device(
    val brand: String,
    val model: String
)
