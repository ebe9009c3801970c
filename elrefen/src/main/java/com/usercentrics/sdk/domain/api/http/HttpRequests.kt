package com.usercentrics.sdk.domain.api.http

/** The consent SDK's HTTP calls; each returns the answer's body. */
internal interface HttpRequests {
    fun postSync(url: String, body: String, headers: Map<String, String>?): String
}

internal class HttpResponse(val response: String)
