/*
 * Hands the in-app messages library the app's implementations. The intent adapter is returned
 * unchanged, and deep links are wrapped in a lambda that forwards each uri to
 * ProcessDeepLinkWithWebViewFallback.
 */
package com.elrefen.messenger.inappmessages

import com.elrefen.inappmessages.GetIntentForAction
import com.elrefen.inappmessages.ProcessDeepLinkWithFallbackOnWebView
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback

/** Binds what a message's buttons open to the app's classes. */
class InAppMessageAdapterModule {
    fun provideGetIntentForAction(adapter: GetIntentForActionAdapter): GetIntentForAction = adapter

    fun provideProcessDeeplinkWithFallbackOnWebviewAdapter(processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback): ProcessDeepLinkWithFallbackOnWebView =
        ProcessDeepLinkWithFallbackOnWebView { uri -> processDeepLinkWithWebViewFallback(uri) }
}
