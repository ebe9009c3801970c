/*
 * Holds the current tab list and derives which section is selected from it. init loads tabs from
 * the tweak-selected deprecated source or from the repository, registers their web URLs as
 * top-mode home URLs, then publishes them. onUpdate replaces the tabs and URLs unless deprecated
 * tabs are on. sectionNavigationState recombines tabs and the last section event whenever either
 * changes.
 */
package com.elrefen.messenger.bottomnavbar.domain

import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.core.navigation.domain.SectionStateChangedReason
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository
import com.elrefen.messenger.bottomnavbar.domain.deprecated.GetDeprecatedTabs
import com.elrefen.messenger.config.ioc.AddTopModeHomeUrls
import com.elrefen.messenger.config.ioc.ClearTopModeHomeUrls
import com.elrefen.messenger.config.usecase.UpdateHomeUrlsTopMode
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

open class BottomNavBarBL internal constructor(
    private val repository: BottomNavBarRepository,
    private val addTopModeHomeUrls: AddTopModeHomeUrls,
    private val clearTopModeHomeUrls: ClearTopModeHomeUrls,
    private val getDeprecatedTabs: GetDeprecatedTabs,
    private val tweakRepository: TweakRepository,
    private val getDefaultColorVariant: GetDefaultColorVariant,
    private val updateHomeUrlsTopMode: UpdateHomeUrlsTopMode,
) {
    /**
     * It starts empty until init or onUpdate publishes a list.
     */
    private val tabsState = MutableStateFlow<List<Tab>>(listOf())
    val tabs: StateFlow<List<Tab>> = tabsState

    private val sectionChangedState = MutableStateFlow<SectionChangedEvent?>(null)

    /**
     * It emits again on every new tab list or section event. A cleared event falls back to the
     * default tab.
     */
    val sectionNavigationState: Flow<SectionNavigationState> =
        combine(tabs, sectionChangedState) { tabs, sectionChangedEvent ->
            var selectedTab = sectionChangedEvent?.tabId
            val navigationReason = sectionChangedEvent?.sectionStateChangedReason

            // The fallback order is the landing tab, then the first tab, then an empty TabId. For
            // example, tabs [A, B(landing)] with no event select B.
            if (selectedTab == null) {
                val landingTabId = tabs.find { it.isLanding }?.id
                selectedTab = if (landingTabId != null) {
                    landingTabId
                } else {
                    tabs.firstOrNull()?.id ?: TabId("")
                }
            }

            SectionNavigationState(
                sections = tabs,
                currentSection = selectedTab,
                reason = navigationReason ?: SectionStateChangedReason.OTHER
            )
        }

    fun invalidateSelectedTab() {
        // Clearing the event makes the selection return to the landing or first tab.
        sectionChangedState.value = null
    }

    fun init() {
        val tabs = if (isDeprecatedTabsEnabled()) {
            getDeprecatedTabs()
        } else {
            // Tabs that toTab cannot map are dropped. Only a null result falls back to deprecated
            // tabs; an empty list stays empty.
            repository.getTabs()?.mapNotNull {
                it.toTab(getDefaultColorVariant())
            } ?: getDeprecatedTabs()
        }
        // URLs are registered and the top mode is updated before the tabs are published, so
        // observers see tabs whose URLs are already known. init adds URLs without clearing earlier
        // ones.
        val urls = collectUrls(tabs = tabs)
        addTopModeHomeUrls(urls = urls)
        updateHomeUrlsTopMode()
        tabsState.value = tabs
    }

    fun onUpdate(tabs: List<Tab>) {
        // While deprecated tabs are enabled, updates are ignored entirely, including the URL list.
        if (!isDeprecatedTabsEnabled()) {
            // Clearing first stops URLs of removed tabs from staying registered.
            clearTopModeHomeUrls()
            addTopModeHomeUrls(
                collectUrls(
                    tabs
                )
            )
            tabsState.value = tabs
        }
    }

    fun setCurrentSection(sectionChangedEvent: SectionChangedEvent) {
        sectionChangedState.value = sectionChangedEvent
    }

    private fun isDeprecatedTabsEnabled(): Boolean =
        tweakRepository.getBoolean(TweakId.LOAD_DEPRECATED_TABS).orElseGet { false } == true

    companion object {
        /**
         * Only WebTab URLs and each WebSectionsTab section URL are collected; duplicates are kept.
         * For example, [WebTab(u1), WebSectionsTab(u2, u3)] gives [u1, u2, u3].
         */
        private fun collectUrls(tabs: List<Tab>): ArrayList<String> {
            val urls = ArrayList<String>()
            tabs.forEach {
                if (it is Tab.WebTab) {
                    urls.add(it.url)
                }
                if (it is Tab.WebSectionsTab) {
                    it.sections.forEach { section ->
                        urls.add(section.url)
                    }
                }
            }
            return urls
        }
    }
}
