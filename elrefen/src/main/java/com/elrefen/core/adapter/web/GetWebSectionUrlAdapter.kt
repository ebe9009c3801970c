package com.elrefen.core.adapter.web

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.web.adapter.GetWebSectionUrl

/** The home url of the web section behind a tab id: a web tab's own, a sections tab's first section's. */
class GetWebSectionUrlAdapter(private val getNavBarSyncTabs: GetNavBarSyncTabs) : GetWebSectionUrl {
    override fun invoke(tabId: String): String? = when (val tab = getNavBarSyncTabs().firstOrNull { it.id.value == tabId }) {
        is Tab.WebTab -> tab.url
        is Tab.WebSectionsTab -> tab.sections.firstOrNull()?.url
        else -> null
    }
}
