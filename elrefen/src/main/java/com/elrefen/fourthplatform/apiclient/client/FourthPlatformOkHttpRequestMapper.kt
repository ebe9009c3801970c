/*
 * Converts an HttpRequest into an OkHttp request by copying its url and headers. A JSON body is
 * attached only for HttpPost; any other request keeps the builder's default GET.
 */
package com.elrefen.fourthplatform.apiclient.client

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

open class FourthPlatformOkHttpRequestMapper(private val requestBodyFactory: RequestBodyFactory) {
    open fun toOkHttpRequest(request: HttpRequest): Request = Request.Builder()
        .url(request.url)
        .headers(request.headers.toHeaders())
        .apply { if (request is HttpPost) post(requestBodyFactory.createJsonBody(request.body)) }
        .build()
}
