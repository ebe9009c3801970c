/*
 * Reads the external session-renewal URL off bottom-bar tabs, for one tab id or for every synced
 * tab. Both paths share one extension that yields the URL only for web and web-sections tabs.
 */
package com.elrefen.core.adapter.web

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTab
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.web.usecase.GetExternalRenewSessionUrl

/** The external session-renewal addresses of the bar's web tabs: one tab's, and all of them. */
class GetExternalRenewSessionUrlAdapter(
    private val getTab: GetTab,
    private val getNavBarSyncTabs: GetNavBarSyncTabs
) : GetExternalRenewSessionUrl {
    /**
     * A null tab, or one of neither web kind, gives null.
     */
    override fun invoke(tabId: String): String? = getTab(TabId(tabId)).externalRenewSessionUrl()

    /**
     * Tabs without such a URL are dropped, so the list may be shorter than the tabs or empty.
     */
    override fun invoke(): List<String> = getNavBarSyncTabs().mapNotNull { it.externalRenewSessionUrl() }

    private fun Tab?.externalRenewSessionUrl() = when (this) {
        is Tab.WebTab -> externalRenewSessionUrl
        is Tab.WebSectionsTab -> externalRenewSessionUrl
        else -> null
    }
}
