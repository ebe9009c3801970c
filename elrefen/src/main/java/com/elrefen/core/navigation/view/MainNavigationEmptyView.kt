/*
 * Implements MainNavigationView with bodies that do nothing, so a caller can hold a view that
 * ignores every navigation command. The class is open, so a subclass can override only the calls
 * it needs.
 */
package com.elrefen.core.navigation.view

import com.elrefen.core.adapter.web.TabStatus
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem

open class MainNavigationEmptyView : MainNavigationView {
    override fun setNavigationItems(navigationMenuItems: List<SectionNavigationItem>) = Unit

    override fun reloadAccountSwitcherData() = Unit

    override fun openAssistantInConversationMode() = Unit

    override fun showSectionNotification(tabId: TabId, count: Int) = Unit

    /**
     * This is the only member here with a real result: it reports every section notification as
     * hidden.
     */
    override fun isSectionNotificationVisible(tabId: TabId): Boolean = false

    override fun hideSectionNotification(tabId: TabId) = Unit

    override fun hideBottomBar() = Unit

    override fun showBottomBar() = Unit

    override fun scrollToTop() = Unit

    /**
     * This is not declared in MainNavigationView, so the override comes from
     * MainNavigationOnboardingView.
     */
    override fun setSectionAsSelected(tabId: TabId) = Unit

    override fun showSectionContent(tab: Tab) = Unit

    override fun preloadWebBasedTabs(webTabs: List<Tab.WebTab>, webSectionTabs: List<Tab.WebSectionsTab>) = Unit

    override fun onNewUrl(tab: Tab, url: String) = Unit

    override fun showAppRatingDialog() = Unit

    override fun removeExploreFragment() = Unit

    override fun onSectionStatusChange(tabId: String, status: TabStatus) = Unit
}
