package com.elrefen.messenger.bottomnavbar.domain

import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository
import com.elrefen.messenger.bottomnavbar.data.ManageError
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.flow.Flow

/** The tabs and the selected one, as they change. */
open class GetNavBarTabs(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke(): Flow<SectionNavigationState> = bottomNavBarBL.sectionNavigationState
}

/** The tabs shown now. */
open class GetNavBarSyncTabs(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke(): List<Tab> = bottomNavBarBL.tabs.value
}

/** The tab of that id, or null when the bar has none. */
open class GetTab(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke(tabId: TabId): Tab? = bottomNavBarBL.tabs.value.firstOrNull { it.id == tabId }
}

/** Whether the bar has a tab of that id. */
open class IsTab(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke(tabId: String): Boolean = bottomNavBarBL.tabs.value.any { it.id.value == tabId }
}

/** Whether that tab is the assistant's. */
open class IsAssistantTab(private val getTab: GetTab) {
    open operator fun invoke(tabId: TabId): Boolean = getTab(tabId) is Tab.AssistantTab
}

/** Whether that tab shows web pages (one, or sections). */
open class IsWebOrWebSectionTab(private val getTab: GetTab) {
    open operator fun invoke(tabId: TabId): Boolean = getTab(tabId).let { it is Tab.WebTab || it is Tab.WebSectionsTab }
}

/** The page a web tab opens on: a web tab's url, a web sections tab's first section's. */
open class GetTabUrl(private val getTab: GetTab, private val getWebTabs: GetWebTabs) {
    open operator fun invoke(tabId: TabId): String? = when (val tab = getTab(tabId)) {
        is Tab.WebTab -> getWebTabs().firstOrNull { it.id == tabId }?.url
        is Tab.WebSectionsTab -> tab.sections.firstOrNull()?.url
        else -> null
    }
}

/** Moves the bar to a section. */
open class SetCurrentSection(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke(sectionChangedEvent: SectionChangedEvent) = bottomNavBarBL.setCurrentSection(sectionChangedEvent)
}

/** Loads the stored tabs into the bar (the app's start). */
open class InitBottomNavBar(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke() = bottomNavBarBL.init()
}

/** Asks the backend for the account's tabs, keeps them and shows them; a failure keeps the tabs shown. */
open class RefreshBottomNavBarTabs internal constructor(
    private val repository: BottomNavBarRepository,
    private val bottomNavBarBL: BottomNavBarBL,
    private val getDefaultColorVariant: GetDefaultColorVariant,
) {
    open suspend operator fun invoke(): Either<ManageError, List<Tab>> =
        when (val result = repository.refreshTabs()) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val tabs = result.value.mapNotNull { it.toTab(getDefaultColorVariant()) }
                bottomNavBarBL.onUpdate(tabs)
                Either.Right(tabs)
            }
        }
}
