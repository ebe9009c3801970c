package com.elrefen.fourthplatform.apiclient.request

/**
 * A POST to the 4th platform: [path] below its base url, with `{name}` parts filled from
 * [pathParams], and [body] sent as JSON. The response body is read as [responseClass].
 */
abstract class FourthPlatformApiRequest<Response>(
    val path: String,
    val responseClass: Class<Response>,
    val pathParams: Map<String, String> = emptyMap(),
    val body: Any? = null
)
