package com.elrefen.web.usecase

import com.elrefen.web.adapter.GetWebSectionUrl

/** Whether a url opens in the top navigation mode of the tab's web section. */
class HasWebSectionTopNavigationMode(
    private val getWebNavigationModeForUrl: GetWebNavigationModeForUrl,
    private val getWebSectionUrl: GetWebSectionUrl,
) {
    operator fun invoke(tabId: String, url: String): Boolean {
        val sectionUrl = getWebSectionUrl(tabId) ?: return false
        val mode = getWebNavigationModeForUrl.executeSync(url)
        return mode.isTopMode && mode == getWebNavigationModeForUrl.executeSync(sectionUrl)
    }
}
