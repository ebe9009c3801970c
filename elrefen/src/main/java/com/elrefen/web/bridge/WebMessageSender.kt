/*
 * Serializes bridge messages to JSON and posts them into the page by evaluating a JavaScript call
 * on the page's bridge object. A message marked local, or any message while the bridge use case
 * returns false, is only logged and never sent.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Types
import com.elrefen.json.MoshiJson
import com.elrefen.web.WebBrowser
import com.elrefen.web.WebviewDebugLogger
import com.elrefen.web.usecase.ShouldUseJavascriptBridge
import java.lang.reflect.ParameterizedType

open class WebMessageSender(
    private val webBrowser: WebBrowser,
    private val moshiJson: MoshiJson,
    private val logger: WebviewDebugLogger,
    private val shouldUseJavascriptBridge: ShouldUseJavascriptBridge
) {

    open fun sendMessage(message: Message<*>) {
        logger.i(LOG_TAG, "Message send request for $message")

        if (message.isLocal == true || !shouldUseJavascriptBridge()) return

        // The Type given to toJson has the message's own class as its raw type and the class's
        // generic superclass as its single type argument.
        val typeOfMessage: ParameterizedType =
            Types.newParameterizedType(message.javaClass, message.javaClass.genericSuperclass)

        val jsonMessage = moshiJson.toJson(message, typeOfMessage)

        val javascriptCall = "$JAVASCRIPT_BRIDGE.postMessage(JSON.stringify($jsonMessage))"

        webBrowser.evaluateJavascriptExpression(javascriptCall)

        logger.i(LOG_TAG, "BRIDGE MESSAGE SENT with call: $javascriptCall")
    }

    /**
     * A JavaScript expression that evaluates to true only when both the bridge object and its
     * postMessage function exist.
     */
    open val jsCallToCheckBridgeExists: String
        get(): String = "!!($JAVASCRIPT_BRIDGE && $JAVASCRIPT_BRIDGE.postMessage)"

    companion object {
        private const val LOG_TAG = "WebMessageSender"
        private const val JAVASCRIPT_BRIDGE = "window.__elrefen_webview_bridge"
    }

}
