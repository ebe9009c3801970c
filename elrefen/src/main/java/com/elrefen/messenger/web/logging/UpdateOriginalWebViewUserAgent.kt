package com.elrefen.messenger.web.logging

import android.content.Context
import android.webkit.WebSettings
import com.elrefen.messenger.web.logging.data.OriginalWebViewUserAgentRepository

/**
 * Keeps the web view's own user agent, before the app decorates it, and hands it on to be decorated.
 */
class UpdateOriginalWebViewUserAgent(
    private val context: Context,
    private val repository: OriginalWebViewUserAgentRepository,
) {
    operator fun invoke(): String =
        WebSettings.getDefaultUserAgent(context).also(repository::put)
}
