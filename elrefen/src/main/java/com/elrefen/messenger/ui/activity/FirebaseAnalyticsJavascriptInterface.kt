/*
 * Receives analytics calls from page JavaScript: events and user properties go to
 * analyticsTracker, and screen names, optionally with parameters, go to webTransitionController.
 * JSON parameter strings are turned into maps by parseJsonProperties, which returns an empty map
 * instead of throwing on malformed input. Each call also logs a line, but only once setLogger has
 * supplied a logger.
 */
package com.elrefen.messenger.ui.activity

import android.webkit.JavascriptInterface
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.ui.WebTransitionController
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.properties
import com.elrefen.web.WebviewDebugLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FirebaseAnalyticsJavascriptInterface(
    private val analyticsTracker: AnalyticsTracker,
    private val webTransitionController: WebTransitionController
) {
    /**
     * Stays null until setLogger is called, and the safe calls below skip logging until then.
     */
    private var logger: WebviewDebugLogger? = null

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        val properties = parseJsonProperties(jsonParams)

        analyticsTracker.trackWebViewEvent(name, properties)

        logger?.i(LOG_TAG, "EVENT TRACKED with name: $name, params: $jsonParams")
    }

    @JavascriptInterface
    fun setScreenNameWithParams(screenName: String, jsonParams: String) {
        val extras: MutableMap<String, Any> = parseJsonProperties(jsonParams)

        webTransitionController.setScreenName(screenName, extras)

        logger?.i(LOG_TAG, "SET SCREEN NAME with: $screenName and params: $jsonParams")
    }

    @JavascriptInterface
    fun setScreenName(screenName: String) {
        webTransitionController.setScreenName(screenName)

        logger?.i(LOG_TAG, "SET SCREEN NAME with: $screenName")
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        analyticsTracker.setUserProperty(name, value)

        logger?.i(LOG_TAG, "SET USER PROPERTY with name: $name, value: $value")
    }

    fun setLogger(logger: WebviewDebugLogger) {
        this.logger = logger
    }

    companion object {
        private const val LOG_TAG = "FirebaseJavascriptInterface"

        /**
         * For {"a":"x","b":[{"c":1},{"d":2}],"e":true} the result is a="x" and b=[{c=1}]. Only the
         * first array element is kept, parsed recursively and wrapped in a one-item list. The
         * boolean e is logged and dropped, and so are nested objects and nulls.
         */
        fun parseJsonProperties(json: String): MutableMap<String, Any> {
            // An empty string returns early, because JSONObject("") would throw.
            if (json.isEmpty()) {
                return properties()
            }

            return try {
                val jsonObject = JSONObject(json)

                val parsedProperties: MutableMap<String, Any> = properties()

                for (key in jsonObject.keys()) {
                    when (val value = jsonObject[key]) {
                        is String, is Int, is Double -> parsedProperties[key] = value
                        is JSONArray -> {
                            // An empty array has no element 0, so its key is left out entirely.
                            val arrayValue = value.opt(0) ?: continue
                            // A first element that is not an object, as in [1,2], fails in the
                            // recursive call and becomes an empty map, giving b=[{}].
                            parsedProperties[key] = arrayListOf(parseJsonProperties(arrayValue.toString()))
                        }
                        else -> Logger.w(LOG_TAG, "Value for key $key not one of [String, Integer, Double nor JSONArray]")
                    }
                }

                parsedProperties
            } catch (e: JSONException) {
                Logger.w(LOG_TAG, "Failed to parse JSON: $json", e)
                properties()
            }
        }
    }
}
