/*
 * Declares the commands a presenter gives the main navigation screen: menu items, section badges,
 * bottom bar visibility, tab content, web tab preloading and dialogs. It extends
 * MainNavigationOnboardingView, so an implementer must also supply those members.
 */
package com.elrefen.core.navigation.view

import com.elrefen.core.adapter.web.TabStatus
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem

interface MainNavigationView : MainNavigationOnboardingView {
    fun setNavigationItems(navigationMenuItems: List<SectionNavigationItem>)
    fun reloadAccountSwitcherData()
    fun openAssistantInConversationMode()
    fun showSectionNotification(tabId: TabId, count: Int)
    fun isSectionNotificationVisible(tabId: TabId): Boolean
    fun hideSectionNotification(tabId: TabId)
    fun hideBottomBar()
    fun showBottomBar()
    fun scrollToTop()
    fun showSectionContent(tab: Tab)
    fun preloadWebBasedTabs(webTabs: List<Tab.WebTab>, webSectionTabs: List<Tab.WebSectionsTab>)
    fun showAppRatingDialog()
    fun removeExploreFragment()
    /**
     * Takes the section id as a String, unlike the TabId taken elsewhere here.
     */
    fun onSectionStatusChange(tabId: String, status: TabStatus)
}
