/*
 * Generic event shape: a type, plus an optional uuid, integer timestamp and payload.
 */
package com.elrefen.apiclient.core.highway.capabilities

data class AppEventDTO<T>(
    val type: String,
    val uuid: String?,
    val timestamp: Int?,
    val payload: T?
)
