/*
 * Copies an OkHttp response's code, body text and headers into an HttpResponse; a header repeated
 * under one name keeps only its last value.
 */
package com.elrefen.fourthplatform.apiclient.client

import java.io.IOException
import okhttp3.Response

class FourthPlatformHttpResponseMapper {
    @Throws(IOException::class)
    fun toHttpResponse(response: Response): HttpResponse {
        val headerMap = mutableMapOf<String, String>()
        response.headers.forEach { headerPair ->
            headerMap[headerPair.first] = headerPair.second
        }

        return HttpResponse(response.code, response.body!!.string(), headerMap)
    }
}
