/*
 * The bridge is allowed when the current URL passes the secure check. Only otherwise is the
 * allow-all-URLs tweak read.
 */
package com.elrefen.web.usecase

class ShouldUseJavascriptBridge(
    private val isCurrentWebViewURLSecure: IsCurrentWebViewURLSecure,
    private val shouldTrustUnsecureWebViewsForBridge: ShouldTrustUnsecureWebViewsForBridge
) {

    operator fun invoke(): Boolean =
        isCurrentWebViewURLSecure() || shouldTrustUnsecureWebViewsForBridge()
}
