package com.elrefen.core.navigation.view

import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId

/** What the main screen shows of the tab the user is on. */
interface MainNavigationOnboardingView {
    fun setSectionAsSelected(tabId: TabId)
    fun onNewUrl(tab: Tab, url: String)
}
