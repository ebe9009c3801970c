/*
 * Lets page JavaScript fetch the SDK's user session data, returning it only when the WebView's
 * current URL passes the allow filter, and null otherwise.
 */
package com.lordalin.platform.usercentrics.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lordalin.platform.usercentrics.sdk.UserCentricsSdk
import kotlinx.coroutines.runBlocking
import java.util.concurrent.FutureTask

class ContinuityJavascriptInterface internal constructor(
    private val webView: WebView,
    private val allowedUrlFilter: (String) -> Boolean,
    private val userCentricsSdk: UserCentricsSdk,
) {

    @JavascriptInterface
    fun getUserSessionData(): String? {
        // Reads the URL on the WebView's own thread through post, then get blocks this bridge
        // thread until that read has run; with no page loaded the method returns null.
        val urlTask = FutureTask<String?> { webView.url }
        webView.post(urlTask)
        val url = urlTask.get() ?: return null
        return if (allowedUrlFilter(url)) {
            runBlocking {
                userCentricsSdk.getUserSessionData()
            }
        } else {
            null
        }
    }
}
