package com.elrefen.fourthplatform.apiclient.client

open class FourthPlatformHeadersBuilder(private val xCorrelatorProvider: XCorrelatorProvider) {
    /** The token, and a new correlation id for each request. */
    open fun buildHeaders(accessToken: String): Map<String, String> = mapOf(
        "Authorization" to "Bearer $accessToken",
        "x-correlator" to xCorrelatorProvider.newXCorrelator(),
        "Content-Type" to "application/json"
    )
}
