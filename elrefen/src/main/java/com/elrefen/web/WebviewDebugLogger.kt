/*
 * Wraps Logger at four levels and prefixes every message with this logger's instance id.
 */
package com.elrefen.web

import com.elrefen.commons.log.Logger

open class WebviewDebugLogger(
    webViewDebugLoggerInstanceIdProvider: WebViewDebugLoggerInstanceIdProvider
) {
    /**
     * Fetched once at construction, so every message from this instance carries the same id.
     */
    val instanceId: Int = webViewDebugLoggerInstanceIdProvider.get()

    open fun d(logTag: String, message: String) =
        Logger.d(logTag, prefixMessage(message))

    open fun e(logTag: String, message: String) =
        Logger.e(logTag, prefixMessage(message))

    open fun i(logTag: String, message: String) =
        Logger.i(logTag, prefixMessage(message))

    open fun w(logTag: String, message: String) =
        Logger.w(logTag, prefixMessage(message))

    /**
     * For example, id 3 and the message "loaded" give "wv_id=3 - loaded".
     */
    private fun prefixMessage(message: String) =
        "wv_id=$instanceId - $message"
}
