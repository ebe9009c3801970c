/*
 * Builds the ordered list of bottom-bar tabs from stored preferences, the MVNO session
 * configuration and the assistant-tab check. `invoke` appends tabs in a fixed order; each optional
 * tab appears only when its stored URL or config is present. Each tab's landing flag comes from
 * comparing one stored main-tab string against the companion constants, so a single stored value
 * selects the landing tab. The assistant and invoices tabs are inserted near the middle after the
 * others, so their final positions depend on how many tabs were added before them. Every tab with
 * actions gets fresh inbox and profile actions from the two builder methods.
 */
package com.elrefen.messenger.bottomnavbar.domain.deprecated

import storage.TabStorageKeys

import com.elrefen.assistant.domain.usecase.ShouldShowAssistantTab
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.bottomnavbar.data.DeepLinkData
import com.elrefen.messenger.bottomnavbar.data.FunctionalityData
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBar
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBar
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.common.component.topbar.TopNavBarActionBadge
import com.elrefen.ui.common.component.topbar.TopNavBarActionIcon

import telefonica.de.blau.R

/**
 * Holds no state between calls, so each `invoke` reads the storage again and reflects its current
 * contents.
 */
class GetDeprecatedTabs(
    private val preferences: KeyValueStorage,
    private val resourceProvider: ResourceProvider,
    private val shouldShowAssistantTab: ShouldShowAssistantTab,
    private val mvnoSessionConfigStorage: SharedPreferencesMVNOSessionConfigStorage
) {

    /**
     * Returns a new mutable list on every call. The account tab is always present, and exactly one
     * of support or mais is always present. Start, explore, valoriza, top-up and invoices depend
     * on stored values, and assistant depends on `shouldShowAssistantTab`. With nothing stored and
     * the assistant hidden, the result is just account and support.
     */
    operator fun invoke(): List<Tab> {
        // Order of insertion here is the order shown in the bar, apart from the two index-based
        // inserts near the end.
        val tabsProvided = mutableListOf<Tab>()

        // Read once and reused for every tab's landing check, so all tabs are compared against the
        // same snapshot of the stored value.
        val comparableMainTabPosition = preferences.getString(TabStorageKeys.MAIN_TAB)
        // A stored "START" makes start the landing tab. If no start URL is stored, the start tab
        // is never added, and no tab in the list is marked landing.
        val shouldStartTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB

        // The start tab is added only when a start URL is stored, and it takes that stored string
        // as its URL.
        preferences.getString(TabStorageKeys.START_TAB_URL)?.let {
            tabsProvided.add(
                Tab.WebTab(
                    id = TabId(StartTabIdValue),
                    isLanding = shouldStartTabBeTheMainTab,
                    screenName = "start-tab",
                    deepLinks = listOf(DeepLinkData("/start/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_start),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_start),
                        showText = true,
                        iconResource = R.attr.drawableNavStart
                    ),
                    url = it,
                    refreshUrl = null,
                    externalRenewSessionUrl = null,
                    true,
                    shouldHideTopBar = false
                )
            )
        }

        // The account tab is the main one when no main tab is stored
        val shouldAccountTabBeTheMainTab =
            comparableMainTabPosition == null || comparableMainTabPosition == MAIN_TAB_ACCOUNT

        // Read synchronously, so building the tabs blocks until the MVNO config is loaded.
        val mvnoSessionConfig = mvnoSessionConfigStorage.retrieveSync()

        // Exactly one dashboard section gives a plain web tab for that section's URL. Zero
        // sections or two and more fall to the sectioned tab in the else branch, so an empty
        // section list still yields an account tab, but with no sections.
        if (mvnoSessionConfig.dashboardSections.size == 1) {
            // The single-section tab is the only tab here that receives a `refreshUrl`. Its
            // renew-session URL prefers the MVNO config's value and falls back to the section's
            // own value.
            mvnoSessionConfig.dashboardSections.first().let { dashboardSection ->
                tabsProvided.add(
                    Tab.WebTab(
                        id = TabId(AccountTabIdValue),
                        isLanding = shouldAccountTabBeTheMainTab,
                        screenName = "dashboard",
                        deepLinks = listOf(DeepLinkData("/account/?")),
                        topNavBar = TopNavBar(
                            leftActions = emptyList(),
                            rightActions = listOf(
                                buildInboxAction(),
                                buildProfileAction()
                            ),
                            title = resourceProvider.getString(R.string.main_navigation_title_account),
                            null,
                            colorVariant = ColorVariant.INVERSE
                        ),
                        bottomNavBar = BottomNavBar(
                            text = resourceProvider.getString(R.string.main_navigation_title_account),
                            showText = true,
                            iconResource = R.attr.drawableNavAccount
                        ),
                        url = dashboardSection.url,
                        refreshUrl = mvnoSessionConfig.refreshUrl,
                        externalRenewSessionUrl = mvnoSessionConfig.externalRenewSessionUrl
                            ?: dashboardSection.externalRenewSessionUrl,
                        false,
                        shouldHideTopBar = true
                    )
                )
            }
        } else {
            // The sectioned account tab keeps the same id, deep link and bars as the
            // single-section case, so other code finds the account tab by id whichever form it
            // takes.
            tabsProvided.add(
                Tab.WebSectionsTab(
                    id = TabId(AccountTabIdValue),
                    isLanding = shouldAccountTabBeTheMainTab,
                    screenName = "dashboard",
                    deepLinks = listOf(DeepLinkData("/account/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_account),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_account),
                        showText = true,
                        iconResource = R.attr.drawableNavAccount
                    ),
                    sections = mvnoSessionConfig.dashboardSections.map {
                        // Maps each section's title, URL and stat label in their stored order, so
                        // the section order follows `dashboardSections`.
                        FunctionalityData.WebSectionsFunctionalityData.SectionData(
                            it.title, it.url, it.statLabel
                        )
                    },
                    externalRenewSessionUrl = mvnoSessionConfig.externalRenewSessionUrl
                        ?: mvnoSessionConfig.dashboardSections.firstOrNull(
                            predicate = { it.externalRenewSessionUrl != null }
                        )?.externalRenewSessionUrl,
                    shouldHideTopBar = true
                )
            )
        }

        // Matches only the explicit "EXPLORE" value. Unlike account, a missing main-tab value
        // never selects explore.
        val shouldExploreTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_EXPLORE

        // Added only when an explore URL is stored. Its title and label use the offers string
        // resource rather than an explore string.
        preferences.getString(TabStorageKeys.EXPLORE_TAB_URL)?.let {
            tabsProvided.add(
                Tab.WebTab(
                    id = TabId(ExploreTabIdValue),
                    isLanding = shouldExploreTabBeTheMainTab,
                    screenName = "Explore/home",
                    deepLinks = listOf(DeepLinkData("/explore/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_offers),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_offers),
                        showText = true,
                        iconResource = R.attr.drawableNavExplore
                    ),
                    url = it,
                    refreshUrl = null,
                    externalRenewSessionUrl = null,
                    false,
                    shouldHideTopBar = false
                )
            )
        }

        // If "VALORIZA" is stored but no valoriza config is present, no tab is added and none ends
        // up landing.
        val shouldValorizaTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_VALORIZA

        // The valoriza URL comes from a stored JSON object rather than a plain string. A missing
        // config, or a config with a null `url`, means no tab, judging by the safe calls. This tab
        // has no deep links, so it is reachable only from the bar.
        preferences.getJsonOrRemove(TabStorageKeys.VALORIZA_CONFIG, ValorizaConfigDTO::class.java)?.url?.let {
            tabsProvided.add(
                Tab.WebTab(
                    id = TabId(ValorizaTabIdValue),
                    isLanding = shouldValorizaTabBeTheMainTab,
                    screenName = "Valoriza",
                    deepLinks = emptyList(),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_valoriza),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_valoriza),
                        showText = true,
                        iconResource = R.attr.drawableNavValoriza
                    ),
                    url = it,
                    refreshUrl = null,
                    externalRenewSessionUrl = null,
                    false,
                    shouldHideTopBar = false
                )
            )
        }

        // Compared against "TOP_UP", the constant's value, which differs in spelling from the
        // "topup" tab id.
        val shouldTopUpTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_TOP_UP

        // Added only when a top-up URL is stored. Its screen name differs in form from the other
        // tabs' screen names.
        preferences.getString(TabStorageKeys.TOP_UP_TAB_URL)?.let {
            tabsProvided.add(
                Tab.WebTab(
                    id = TabId(TopUpTabIdValue),
                    isLanding = shouldTopUpTabBeTheMainTab,
                    screenName = "modular_screen/tab_topup",
                    deepLinks = listOf(DeepLinkData("/topup/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_topup),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_topup),
                        showText = true,
                        iconResource = R.attr.drawableNavTopUp
                    ),
                    url = it,
                    refreshUrl = null,
                    externalRenewSessionUrl = null,
                    false,
                    shouldHideTopBar = false
                )
            )
        }

        // Support and mais are mutually exclusive: the native support tab appears only when no
        // mais URL is stored.
        if (preferences.getString(TabStorageKeys.MAIS_TAB_URL) == null) {
            val shouldSupportTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_SUPPORT
            tabsProvided.add(
                Tab.SupportTab(
                    id = TabId(SupportTabIdValue),
                    isLanding = shouldSupportTabBeTheMainTab,
                    screenName = "support",
                    deepLinks = listOf(DeepLinkData("/support/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_support),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_support),
                        showText = true,
                        iconResource = R.attr.drawableNavSupport
                    )
                )
            )
        } else {
            // The mais tab takes the landing flag only for "MAIS", so a stored "SUPPORT" selects
            // no landing tab while mais replaces support.
            val shouldMaisTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_MAIS
            // Reads the key a second time and asserts it is non-null, relying on the check above
            // having just found a value. The mais tab also claims the "/support/?" deep link, so
            // support links still resolve to a tab when the support tab is absent.
            preferences.getString(TabStorageKeys.MAIS_TAB_URL)!!.let {
                tabsProvided.add(
                    Tab.WebTab(
                        id = TabId(MaisTabIdValue),
                        isLanding = shouldMaisTabBeTheMainTab,
                        screenName = "modular_screen/tab_mais",
                        deepLinks = listOf(DeepLinkData("/mais/?"), DeepLinkData("/support/?")),
                        topNavBar = TopNavBar(
                            leftActions = emptyList(),
                            rightActions = listOf(
                                buildInboxAction(),
                                buildProfileAction()
                            ),
                            title = resourceProvider.getString(R.string.main_navigation_title_mais),
                            null,
                            colorVariant = ColorVariant.INVERSE
                        ),
                        bottomNavBar = BottomNavBar(
                            text = resourceProvider.getString(R.string.main_navigation_title_mais),
                            showText = true,
                            iconResource = R.attr.drawableNavMais
                        ),
                        url = it,
                        refreshUrl = null,
                        externalRenewSessionUrl = null,
                        false,
                        shouldHideTopBar = false
                    )
                )
            }
        }

        // The assistant tab is never the landing tab, has no screen name and no right actions, and
        // its deep link pattern accepts any suffix after "/aura/".
        if (shouldShowAssistantTab()) {
            // The assistant tab goes in the middle of the bar
            val middlePosition = (tabsProvided.size + 1) / 2
            // The middle index is computed from the list size at this point. With 4 tabs, (4+1)/2
            // = 2 puts it third, with two tabs on each side. With 3 tabs, (3+1)/2 = 2 puts it
            // third again, with two before and one after.
            tabsProvided.add(
                index = middlePosition,
                element = Tab.AssistantTab(
                    id = TabId(AssistantTabIdValue),
                    isLanding = false,
                    screenName = null,
                    deepLinks = listOf(DeepLinkData("/aura/?.*")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = emptyList(),
                        title = resourceProvider.getString(R.string.main_navigation_title_assistant),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_assistant),
                        showText = true,
                        iconResource = R.attr.drawableNavAssistant
                    )
                )
            )
        }

        // Computed after the assistant insert because the invoices tab is also placed by index,
        // and its position depends on whether the assistant is already in the list.
        val shouldInvoicesTabBeTheMainTab = comparableMainTabPosition == MAIN_TAB_INVOICES

        // Added only when an invoices URL is stored. Like the assistant tab, it has no screen
        // name.
        preferences.getString(TabStorageKeys.INVOICES_TAB_URL)?.let {
            // Inserted at (size+1)/2 of the current list. Trace: start, account, explore and
            // support plus the assistant at index 2 make 5 tabs, so (5+1)/2 = 3 puts invoices
            // right after the assistant. Without the assistant, 4 tabs give index 2, so invoices
            // sits in the middle instead.
            tabsProvided.add(
                (tabsProvided.size + 1) / 2,
                Tab.WebTab(
                    id = TabId(InvoicesTabIdValue),
                    isLanding = shouldInvoicesTabBeTheMainTab,
                    screenName = null,
                    deepLinks = listOf(DeepLinkData("/invoices/?")),
                    topNavBar = TopNavBar(
                        leftActions = emptyList(),
                        rightActions = listOf(
                            buildInboxAction(),
                            buildProfileAction()
                        ),
                        title = resourceProvider.getString(R.string.main_navigation_title_invoices),
                        null,
                        colorVariant = ColorVariant.INVERSE
                    ),
                    bottomNavBar = BottomNavBar(
                        text = resourceProvider.getString(R.string.main_navigation_title_invoices),
                        showText = true,
                        iconResource = R.attr.drawableNavInvoices
                    ),
                    url = it,
                    refreshUrl = null,
                    externalRenewSessionUrl = null,
                    false,
                    shouldHideTopBar = false
                )
            )
        }

        // Returned as the mutable list typed as `List`, so callers that keep it see a list no
        // later call changes, since each call builds a new one.
        return tabsProvided
    }

    /**
     * Called once per tab that shows actions, so each tab gets its own action instance. The URL
     * host comes from the deep-linking hostname resource, so the inbox link follows that
     * resource's value. The badge is always requested with the inbox native logic.
     */
    fun buildInboxAction(): TopNavBarAction =
        TopNavBarAction(
            null,
            id = "inbox",
            icon = TopNavBarActionIcon(
                null,
                TopNavBarActionIcon.LocalIcon.BELL_REGULAR
            ),
            url = "https://${resourceProvider.getString(R.string.deep_linking_hostname)}/inbox",
            badge = TopNavBarActionBadge(
                nativeLogic = TopNavBarActionBadge.NativeLogic.INBOX,
                null,
                shouldShow = true
            ),
            trackingProperties = mapOf("component_copy" to "bell")
        )

    /**
     * Built the same way as the inbox action but with the profile native logic and the avatar
     * icon. Its tracking copy is the localized profile title, while the inbox action uses the
     * fixed text "bell".
     */
    fun buildProfileAction(): TopNavBarAction =
        TopNavBarAction(
            null,
            id = "profile",
            icon = TopNavBarActionIcon(
                null,
                TopNavBarActionIcon.LocalIcon.Avatar
            ),
            url = "https://${resourceProvider.getString(R.string.deep_linking_hostname)}/profile",
            badge = TopNavBarActionBadge(
                nativeLogic = TopNavBarActionBadge.NativeLogic.PROFILE,
                null,
                shouldShow = true
            ),
            trackingProperties = mapOf("component_copy" to resourceProvider.getString(R.string.main_navigation_title_profile))
        )

    /**
     * Holds two groups of strings: the values compared against the stored main-tab preference, and
     * the ids given to each tab.
     */
    private companion object {
        // The value matched for the start tab, despite the generic constant name. The string
        // comparisons are exact, so stored values must use this upper-case spelling.
        const val MAIN_TAB = "START"
        const val MAIN_TAB_ACCOUNT = "ACCOUNT"
        const val MAIN_TAB_EXPLORE = "EXPLORE"
        const val MAIN_TAB_VALORIZA = "VALORIZA"
        const val MAIN_TAB_TOP_UP = "TOP_UP"
        const val MAIN_TAB_SUPPORT = "SUPPORT"
        const val MAIN_TAB_MAIS = "MAIS"
        const val MAIN_TAB_INVOICES = "INVOICES"

        // Tab ids are lower-case and separate from the main-tab values. Only these ids reach
        // `TabId`, and the main-tab strings are used only for the landing checks.
        const val SupportTabIdValue = "support"
        const val StartTabIdValue = "start"
        const val AccountTabIdValue = "account"
        const val ExploreTabIdValue = "explore"
        const val ValorizaTabIdValue = "valoriza"
        const val TopUpTabIdValue = "topup"
        const val MaisTabIdValue = "mais"
        const val InvoicesTabIdValue = "invoices"
        const val AssistantTabIdValue = "assistant"
    }
}
