package com.elrefen.apiclient.core.interceptor

import com.elrefen.android.SystemInformationProvider

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val systemInformationProvider: SystemInformationProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // OkHttp rejects non-ASCII header values, so the agent string is filtered first; for
        // example, "é" is removed.
        requestBuilder.header(USER_AGENT_HEADER, systemInformationProvider.userAgent.sanitize())

        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private const val USER_AGENT_HEADER = "User-Agent"
    }
}

/**
 * Remove all characters out of the limits allowed in an ASCII
 */
private fun String.sanitize(): String {
    // Keeps only character codes 32 to 126 and silently drops the rest.
    return filter { it.toInt() in 32..126 }
}
