package com.elrefen.messenger.settings

import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.lordalin.platform.commons.util.UriParser

/**
 * Opens the address of a settings row: an app link goes where it leads, any other page opens in
 * the app's web view (the profile's own one while white nav bars are on), on the web app's domain
 * that the developer settings may set.
 */
open class SettingsUrlNavigator internal constructor(
    private val getDeveloperOverriddenWebappUrl: GetDeveloperOverriddenWebappUrl,
    private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback,
    private val uriParser: UriParser,
    private val whiteNavBarsEnabled: WhiteNavBarsEnabled
) {
    open fun openUrl(url: String) {
        processDeepLinkWithWebViewFallback(uriParser.parse(getDeveloperOverriddenWebappUrl(url)),
            isAlternativeNavigation = whiteNavBarsEnabled())
    }
}
