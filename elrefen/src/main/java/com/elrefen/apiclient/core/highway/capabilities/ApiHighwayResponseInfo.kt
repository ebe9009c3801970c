/*
 * Pairs a request method name with a callback for raw response text.
 */
package com.elrefen.apiclient.core.highway.capabilities

internal data class ApiHighwayResponseInfo(
    val requestMethod: String,
    val onResponseReceived: (String) -> Unit
)
