/*
 * Formats and writes the API client's log lines, all under one tag, at info level for traffic and
 * config renewal messages and at error level for failures. The HTTP client calls it before each
 * request and after each response or connection failure, and the response mapper calls it when
 * parsing fails. Every method except the parsing-error one is open, so a subclass can replace that
 * output.
 */
package com.elrefen.fourthplatform.apiclient

import com.elrefen.commons.log.Logger
import com.elrefen.fourthplatform.apiclient.client.HttpRequest
import com.elrefen.fourthplatform.apiclient.client.HttpResponse
import java.io.IOException

open class FourthPlatformLogger {

    open fun logHttpRequest(request: HttpRequest) {
        Logger.i(TAG, "Sending request -> $request")
    }

    open fun logHttpResponse(url: String, response: HttpResponse) {
        val logMessage = StringBuilder()
        // The Body part is appended only when the body has non-blank text, so responses with empty
        // bodies log just the code, URL and headers.
        logMessage.append("Response received --> ${response.code} $url Headers: ${response.headers}")
        if (response.body.isNotBlank()) {
            logMessage.append(" Body: ${response.body}")
        }
        Logger.i(TAG, logMessage.toString())
    }

    fun logResponseParsingError(e: Exception) {
        Logger.e(TAG, "Error parsing response", e)
    }

    open fun logGetBaseUrlError() {
        Logger.e(TAG, "4P Base url could not be obtained. See  ApiFa\u00e7ade Auth.3.getSessionInfo response logs for more details")
    }

    open fun logGetAccessTokenError() {
        Logger.e(TAG, "4P Access token could not be obtained. See ApiFa\u00e7ade LoginAuthAgent.1.get4PToken logs for more details")
    }

    open fun logConnectivityError(xCorrelator: String?, exception: IOException) {
        // A null correlator is printed as the text null.
        Logger.e(TAG, "4P Api request with xCorrelator $xCorrelator could not be sent due to connectivity issues", exception)
    }

    open fun logConfigRenewed() {
        Logger.i(TAG, "4P config (token and userId) renewed successfully")
    }

    open fun logRenewConfigError() {
        Logger.i(TAG, "Error renewing 4P config")
    }

    companion object {
        private const val TAG = "FourthPlatformApiClient"
    }
}
