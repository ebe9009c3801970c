package com.elrefen.pendingtasks

import android.content.Context
import com.lordalin.platform.commons.util.UriParser

/** Opens what a pending task shows. */
open class PendingTaskNavigator(
    context: Context,
    private val processDeepLinkWithFallbackOnWebView: ProcessDeepLinkWithFallbackOnWebView,
    private val uriParser: UriParser
) {
    open fun openUrl(url: String) {
        processDeepLinkWithFallbackOnWebView(uriParser.parse(url))
    }
}
