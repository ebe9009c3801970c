/*
 * Wraps a device IMEI, which may be null.
 */
package com.elrefen.esim.domain

data class ImeiInfo(
    val imei: String?
)
