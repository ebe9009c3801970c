package com.elrefen.messenger.ui.fragment

import android.os.Bundle
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.web.ui.WebUIConfiguration

class WebNavigationFragmentBuilder {
    private var defaultScreenName: String? = null
    private var hasOptionsMenu = false
    private var uiConfiguration: WebUIConfiguration? = null
    private var hasNestedScrolling = false

    /**
     * A null screen name or tab id leaves its key out of the bundle. A null uiConfiguration is
     * still stored under its key.
     */
    fun build(isAlternativeNavigation: Boolean = false, webTabId: String? = null): WebNavigationFragment =
        Bundle().run {
            putBoolean("has_options_menu", hasOptionsMenu)
            putBoolean("has_nested_scrolling", hasNestedScrolling)
            // isAlternativeNavigation is stored under the "comes_from_profile" key.
            putBoolean("comes_from_profile", isAlternativeNavigation)
            defaultScreenName?.let { putString("default_screen_name", it) }
            putSerializable("extra_ui_configuration", uiConfiguration)
            webTabId?.let { putString("tab_id", webTabId) }
            WebNavigationFragment.newInstanceWithArguments(this)
        }

    /**
     * Replaces any configuration set earlier, so the last configuration call wins. Navigation
     * actions are always enabled here.
     */
    fun withTopModeConfiguration(homeUrl: String, deepLinkUrl: String? = null, title: String?, defaultScreenName: String?, openStayModesOnNewWindow: Boolean = false, topBarActionClickedEventsObserverId: String? = null, ignorePageTitleOverride: Boolean = false, topBarId: String? = null): WebNavigationFragmentBuilder {
        uiConfiguration = WebUIConfiguration(
            homeUrl = homeUrl,
            url = deepLinkUrl,
            screenTitle = title,
            ignorePageTitleOverride = ignorePageTitleOverride,
            topBarId = topBarId,
            topNavBarActionReceiveEventsId = topBarActionClickedEventsObserverId,
            enableNavigationActions = true
        )

        this.defaultScreenName = defaultScreenName
        // uiConfiguration was just assigned, so this copy always runs.
        uiConfiguration = uiConfiguration?.copy(openStayModesOnNewWindow = openStayModesOnNewWindow)

        return@withTopModeConfiguration this
    }

    /** A web section's page, of the tab its sections belong to. */
    fun build(tabId: TabId): WebNavigationFragment = build(webTabId = tabId.value)

    /**
     * A web sections tab's section: its page titled [defaultTitle] until the page sets its own. The
     * section's tab is the one the page is built for; no error title or pull to refresh is kept here
     * (the sections tab sets its pages' refresh itself).
     */
    fun withTopModeConfiguration(homeUrl: String, defaultTitle: String, errorTitle: String?, sectionId: TabId?, withPullToRefresh: Boolean, parentSectionId: TabId?): WebNavigationFragmentBuilder {
        uiConfiguration = WebUIConfiguration(homeUrl = homeUrl, screenTitle = defaultTitle, enableNavigationActions = true, isTopLevelPresentation = true)
        return this
    }

    fun withWebUIConfiguration(webUIConfiguration: WebUIConfiguration): WebNavigationFragmentBuilder {
        // Replaces any top-mode configuration set earlier.
        uiConfiguration = webUIConfiguration.copy()
        return this
    }

    fun withNestedScrolling() = apply {
        hasNestedScrolling = true
    }

    fun withOptionsMenu() = apply {
        hasOptionsMenu = true
    }
}
