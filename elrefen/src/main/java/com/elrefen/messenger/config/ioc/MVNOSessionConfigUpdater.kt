/*
 * Builds updated MVNOSessionConfig copies in two ways: one re-marks the Top web navigation modes
 * from the home URLs, and the other rebuilds the config from a secure-session response. Both
 * decide Top status the same way. For each URL, they find the first entry whose patterns are
 * substrings of that URL, and that entry becomes Top. markTopModesByName then spreads Top status
 * to every entry that shares a mode name with a Top entry.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.phone.PhoneFactory
import com.elrefen.web.domain.WebNavigationMode
import com.elrefen.web.domain.WebNavigationModes
import com.elrefen.web.domain.WebNavigationModesPatterns

class MVNOSessionConfigUpdater(
    private val phoneFactory: PhoneFactory,
    private val getTopModeHomeUrls: GetTopModeHomeUrls,
    private val getTabsSyncTabs: GetNavBarSyncTabs,
) {

    /**
     * Rebuilds the list so that an entry is Top exactly when some entry with the same mode name is
     * Top. For example, entries (main, Top) and (main, not Top) both end up Top, while every entry
     * of a name with no Top entry is set to not Top.
     */
    private fun WebNavigationModesPatterns.markTopModesByName() = WebNavigationModesPatterns().also { newPatterns ->
        forEach { (mode, patterns) ->
            val isTop = isNotEmpty() && any { (otherMode, _) -> otherMode.isTopMode && otherMode.name == mode.name }
            newPatterns.add(mode.copyWithIsTopMode(isTop) to patterns)
        }
    }

    /**
     * Marks as Top mode the patterns that are the first match of a url listed in [getTopModeHomeUrls],
     * keeping the existing Top modes.
     */
    fun updateHomeUrlsTopMode(mvnoSessionConfig: MVNOSessionConfig): MVNOSessionConfig {
        val originalNavigationModes = mvnoSessionConfig.webNavigationModes
        val homeUrls = getTopModeHomeUrls()
        val originalPatterns = originalNavigationModes.patterns
        val oldTopModes = originalPatterns.filter { mode -> mode.first.isTopMode }.map { it.first.name }
        Logger.d(TAG, "Old TOP modes: $oldTopModes")

        // A URL marks only the first entry, in list order, that has a pattern contained in it. For
        // entries [A {"/home"}, B {"/"}] and a URL ending in "/home", indexOfFirst gives 0, so A
        // becomes Top and B does not. Entries that were already Top stay Top.
        val newPatterns = originalPatterns.mapIndexed { patternIndex, (mode, patterns) ->
            val isTopMode = homeUrls.any { url ->
                originalPatterns.indexOfFirst { it.second.any { pattern -> url.contains(pattern) } } == patternIndex
            } || mode.isTopMode
            mode.copy(isTopMode = isTopMode) to patterns
        }
        // Name-based marking runs after the URL pass, so entries that share a name with a newly
        // Top entry also become Top.
        return mvnoSessionConfig.copy(
            webNavigationModes = WebNavigationModes(
                patterns = newPatterns.let { patterns ->
                    WebNavigationModesPatterns().apply {
                        addAll(patterns)
                    }
                }.markTopModesByName(),
            ),
        ).also {
            val newTopModes = it.webNavigationModes.patterns.filter { mode -> mode.first.isTopMode }.map { it.first.name }
            Logger.d(TAG, "New TOP modes: $newTopModes")
        }
    }

    /**
     * Copies the response's MVNO settings over the given config, leaving the fields it does not
     * set unchanged, and then sets the help URL and the phone.
     */
    fun updateWith(
        mvnoSessionConfig: MVNOSessionConfig,
        getSecureSessionResponse: GetSecureSessionResponse,
    ): MVNOSessionConfig =
        getSecureSessionResponse.mvnoConfig.let { mvnoConfig ->
            val sectionsUrls = mutableListOf<String>().apply {
                // URLs of web tabs, and of each section in web-sections tabs, count as Top URLs
                // alongside the home URLs.
                getTabsSyncTabs().forEach { tab ->
                    if (tab is Tab.WebSectionsTab) {
                        tab.sections.forEach { section -> add(section.url) }
                    }
                    if (tab is Tab.WebTab) {
                        add(tab.url)
                    }
                }
            }
            // The set drops URLs that appear both as home URLs and as tab URLs.
            val allTopUrls = (getTopModeHomeUrls().toMutableSet().apply { addAll(sectionsUrls) }).toList()
            val vozDigitalUrl = mvnoConfig.digitalVoiceUrl
            val mgmUrl = mvnoConfig.mgmPageUrl
            val refreshUrl = mvnoConfig.refreshUrl
            val externalRenewSessionUrl = mvnoConfig.externalRenewSessionUrl
            val accountHistoryUrl = mvnoConfig.accountHistoryUrl
            val appRatingFormUrl = mvnoConfig.appRatingFormUrl
            // Missing carrier codes become an empty set.
            val carrierCodes = mvnoConfig.carrierCodes ?: emptySet()
            val isCustomer = mvnoConfig.isCustomer
            val hasMultiSubscription = mvnoConfig.hasMultiSubscription
            val primarySubscriptionMSISDN = mvnoConfig.primarySubscriptionMsisdn
            val allowedDomains = mvnoConfig.allowedDomains.toSet()
            val loadUnknownDomainsExternally = mvnoConfig.loadUnknownDomainsExternally()
            // Without a navigation-modes DTO, the existing navigation modes are kept.
            val webNavigationModes = mvnoConfig.navigationModesConfigDTO?.let { navigationModesConfigDTO ->
                WebNavigationModesPatterns()
                    .apply {
                        addAll(
                            navigationModesConfigDTO.urlPatternDTOs.map { modePatternDTO ->
                                val mode = modePatternDTO.mode ?: return@map null
                                val blockUntilLoaded = modePatternDTO.blockUntilLoaded
                                // Uses the same first-match rule as updateHomeUrlsTopMode, but
                                // over the home URLs plus the tab URLs. Unlike there, no earlier
                                // Top flag is kept, because the modes are built fresh.
                                val isTopMode = allTopUrls.any { url ->
                                    navigationModesConfigDTO.urlPatternDTOs.indexOfFirst { modePatternDTO ->
                                        modePatternDTO.patterns.any { pattern -> url.contains(pattern) }
                                    } == navigationModesConfigDTO.urlPatternDTOs.indexOf(modePatternDTO)
                                }
                                val refreshOnClose = modePatternDTO.refreshOnClose
                                val topBar = modePatternDTO.topBar
                                val keepTitle = modePatternDTO.keepTitle
                                val fixedTitle = modePatternDTO.fixedTitle
                                // Missing delays default to 0, and a missing presentation defaults
                                // to "modal".
                                val concurrentLoadDelay = modePatternDTO.concurrentLoadDelay ?: 0L
                                val waitForJsEventDelay = modePatternDTO.waitForJsEventDelay ?: 0L
                                val presentation = modePatternDTO.presentation ?: "modal"
                                val dismissOnBack = modePatternDTO.isDismissOnBack
                                val cleanCookiesBeforeLoad = modePatternDTO.cleanCookiesBeforeLoad
                                val supervised = modePatternDTO.supervised
                                // Auto-refresh is kept only for the mode named "error".
                                val autoRefresh = mode == "error" && modePatternDTO.autoRefresh
                                // refreshAction is assigned only when the DTO provides one, and
                                // the patterns are copied into a new HashSet.
                                WebNavigationMode(
                                    mode,
                                    blockUntilLoaded,
                                    isTopMode,
                                    refreshOnClose,
                                    topBar,
                                    keepTitle,
                                    fixedTitle,
                                    concurrentLoadDelay,
                                    waitForJsEventDelay,
                                    presentation,
                                    dismissOnBack,
                                    cleanCookiesBeforeLoad,
                                    supervised = supervised,
                                    autoRefresh = autoRefresh,
                                ).also { webNavigationMode ->
                                    modePatternDTO.refreshAction?.let { webNavigationMode.refreshAction = it }
                                } to HashSet<String>(modePatternDTO.patterns)
                            }.filterNotNull(),
                        )
                    }
                    .markTopModesByName()
                    .let { modes -> WebNavigationModes(modes) }
            } ?: mvnoSessionConfig.webNavigationModes
            mvnoSessionConfig.copy(
                vozDigitalURL = vozDigitalUrl,
                mgmURL = mgmUrl,
                refreshUrl = refreshUrl,
                accountHistoryUrl = accountHistoryUrl,
                appRatingFormUrl = appRatingFormUrl,
                mvnoCarrierCodes = carrierCodes,
                isMultiSubscriptionEnabled = hasMultiSubscription,
                primarySubscriptionMSISDN = primarySubscriptionMSISDN,
                isCustomer = isCustomer,
                webNavigationModes = webNavigationModes,
                externalRenewSessionUrl = externalRenewSessionUrl,
                allowedDomains = allowedDomains,
                loadUnknownDomainsExternally = loadUnknownDomainsExternally,
            )
        }.run {
            // Applied after the MVNO copy. mvnoPhone comes from the last phone flagged primary,
            // and it is null when phones is null or no phone is primary.
            copy(
                helpURL = getSecureSessionResponse.helpUrl,
                mvnoPhone = getSecureSessionResponse.phones?.lastOrNull { phone -> phone.isPrimary }?.let { phone ->
                    phoneFactory.buildFromMSISDN(phone.msisdn, phone.isVerified)
                },
            )
        }

    companion object {
        private const val TAG = "MVNOSessionConfigUpdater"
    }
}
