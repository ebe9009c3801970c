package com.elrefen.core.adapter.loyalty

import com.elrefen.loyalty.subscriptionflow.usecase.OpenUrl
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.lordalin.platform.commons.util.UriParser

/** A flow's URL goes through the app's links, the web view taking those that open no screen. */
class LoyaltyOpenUrlAdapter(
    private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback,
    private val uriParser: UriParser
) : OpenUrl {
    override fun invoke(url: String) {
        processDeepLinkWithWebViewFallback(uriParser.parse(url))
    }
}
