package com.elrefen.core.navigation.view

import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem

/**
 * Implementers must also provide every member of MainNavigationOnboardingView.
 */
interface MainNavigationView : MainNavigationOnboardingView {
    fun setNavigationItems(navigationMenuItems: List<SectionNavigationItem>)
    fun reloadAccountSwitcherData()
    fun openAssistantInConversationMode()
    fun showSectionNotification(tabId: String, count: Int)
    /**
     * Lets callers check whether a tab's badge is showing before they show or hide it.
     */
    fun isSectionNotificationVisible(tabId: String): Boolean
    fun hideSectionNotification(tabId: String)
    fun hideBottomBar()
    fun showBottomBar()
    fun scrollToTop()
    fun showSectionContent(tab: Tab)
    fun preloadWebBasedTabs(webTabs: List<Tab.WebTab>, webSectionTabs: List<Tab.WebSectionsTab>)
    fun showAppRatingDialog()
    fun removeExploreFragment()
}
