/*
 * Status code, body text and headers, one value per header name.
 */
package com.elrefen.fourthplatform.apiclient.client

data class HttpResponse(
    val code: Int,
    val body: String,
    val headers: Map<String, String>
)
