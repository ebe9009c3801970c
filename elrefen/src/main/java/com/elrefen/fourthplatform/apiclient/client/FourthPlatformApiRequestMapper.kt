/*
 * Turns a 4th-platform request into an HttpPost. The body is serialized with Moshi, the url is
 * built from the config's base url, path and path params, and the headers carry the config's
 * access token. Every request becomes a POST.
 */
package com.elrefen.fourthplatform.apiclient.client

import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest
import com.elrefen.json.MoshiJson

open class FourthPlatformApiRequestMapper(
    private val urlBuilder: FourthPlatformUrlBuilder,
    private val headersBuilder: FourthPlatformHeadersBuilder,
    private val json: MoshiJson
) {
    /** A request without a body is sent with an empty JSON object. */
    open fun toHttpRequest(request: FourthPlatformApiRequest<*>, config: FourthPlatformConfig): HttpRequest = HttpPost(
        body = request.body?.let { json.toJson(it) } ?: "{}",
        url = urlBuilder.buildUrl(config.baseUrl, request.path, request.pathParams),
        headers = headersBuilder.buildHeaders(config.accessToken)
    )
}
