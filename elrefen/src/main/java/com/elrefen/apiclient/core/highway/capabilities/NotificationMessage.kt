/*
 * Moshi reads a server call's headers into these classes; the flow-control and state headers each
 * land in their own nullable field.
 */
package com.elrefen.apiclient.core.highway.capabilities

import com.squareup.moshi.Json

/** A server call that carries response headers. */
internal data class NotificationMessage(val headers: NotificationHeaders?)

internal data class NotificationHeaders(
    @Json(name = "X-Elrefen-FlowControl") val flowControl: String?,
    @Json(name = "X-Elrefen-State") val stateHeader: String?
)
