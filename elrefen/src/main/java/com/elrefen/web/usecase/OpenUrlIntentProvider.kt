package com.elrefen.web.usecase

import android.content.Intent
import android.net.Uri
import com.elrefen.web.adapter.GetNewWebViewIntent
import com.elrefen.web.adapter.GetTabIdList
import com.elrefen.web.adapter.GetWebSectionTabIntent
import com.elrefen.web.ui.WebUIConfiguration

/**
 * Gets the proper Intent to use to open a view based on the [WebUIConfiguration] of that view.
 *
 * For external links, the configuration's [WebUIConfiguration.homeUrl] has the URL to open.
 *
 * We can open web section tabs, internal web views and external links depending on the configuration.
 */
class OpenUrlIntentProvider(
    private val getNewWebViewIntent: GetNewWebViewIntent,
    private val hasWebSectionTopNavigationMode: HasWebSectionTopNavigationMode,
    private val getWebSectionTabIntent: GetWebSectionTabIntent,
    private val getTabIdList: GetTabIdList
) {

    /**
     * Top-level presentation is checked before openInExternalBrowser, so a top-level configuration
     * never opens externally even when that flag is set.
     */
    operator fun get(
        needsAuthentication: Boolean,
        isAlternativeNavigation: Boolean,
        webUIConfiguration: WebUIConfiguration
    ): Intent =
        if (webUIConfiguration.isTopLevelPresentation) {
            val url = webUIConfiguration.homeUrl
            // The first tab whose top navigation mode matches the URL wins. With no such tab, a
            // new web view is opened instead.
            val tabId = getTabIdList()
                .firstOrNull { tabId -> hasWebSectionTopNavigationMode(tabId, url) }
            tabId?.let { getWebSectionTabIntent(tabId, webUIConfiguration.homeUrl) }
                ?: getNewWebViewIntent(needsAuthentication, isAlternativeNavigation, webUIConfiguration)
        } else if (webUIConfiguration.openInExternalBrowser) {
            // Hands the URL to any app handling ACTION_VIEW. The authentication and
            // alternative-navigation flags are not used here.
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(webUIConfiguration.homeUrl))
        } else {
            getNewWebViewIntent(
                needsAuthentication = needsAuthentication,
                isAlternativeNavigation = isAlternativeNavigation,
                configuration = webUIConfiguration,
            )
        }
}
