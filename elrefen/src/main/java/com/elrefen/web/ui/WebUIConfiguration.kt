/*
 * Builds a WebUIConfiguration from a WebNavigationMode by mapping the mode's name, presentation
 * and flags onto display options, and logs the result. initializeWithUrl replaces only homeUrl on
 * an existing configuration. The Serializable data class also carries deep-link, title, top-bar
 * and navigation fields.
 */
package com.elrefen.web.ui

import java.io.Serializable
import com.elrefen.commons.log.Logger
import com.elrefen.web.WebNavigationStack
import com.elrefen.web.domain.WebNavigationMode

/**
 * Returns a copy in which only homeUrl changes and every other field keeps its value.
 */
fun WebUIConfiguration.initializeWithUrl(homeUrl: String): WebUIConfiguration = copy(homeUrl = homeUrl)

fun WebNavigationMode.toWebUIConfiguration(
    homeUrl: String,
    isSecureDomain: Boolean,
    loadUnknownDomainsExternally: Boolean
): WebUIConfiguration {
    // True for stay and browser, and for internal only when presented as modal. For example,
    // internal with any other presentation gives false.
    val isStay = this.name == "stay"
            || this.name == "browser"
            || (this.name == "internal" && this.presentation == "modal")
    // The external mode always opens outside. Any other mode does too when the domain is not
    // secure and unknown domains load externally, for example stay on an insecure domain with that
    // flag set.
    val openInExternalBrowser =
        this.name == "external" || (!isSecureDomain && loadUnknownDomainsExternally)
    val configuration = WebUIConfiguration(
        homeUrl = homeUrl,
        openInExternalBrowser = openInExternalBrowser,
        showNavigationButtons = this.name == "browser",
        isStay = isStay,
        isTopBar = this.isTopBar,
        isTopLevelPresentation = this.isTopMode,
        reloadOnError = this.autoRefreshOnError,
        shouldShowStatusBar = this.name == "browser",
    )
    Logger.i(TAG, "Window UI configuration for: $homeUrl --> $configuration")
    return configuration
}
private const val TAG = "WebUIConfiguration"

/** How one web screen shows its pages ([url]: a deep link opened once in place of the home page). */
data class WebUIConfiguration(
    val homeUrl: String,
    val url: String? = null,
    val screenTitle: String? = null,
    val ignorePageTitleOverride: Boolean = false,
    val topBarId: String? = null,
    val topNavBarActionReceiveEventsId: String? = null,
    val enableNavigationActions: Boolean = false,
    val openStayModesOnNewWindow: Boolean = false,
    val actionClickedObserverId: String? = null,
    val openInExternalBrowser: Boolean = false,
    val showNavigationButtons: Boolean = false,
    val isStay: Boolean = false,
    val isTopBar: Boolean = true,
    val isTopLevelPresentation: Boolean = false,
    val reloadOnError: Boolean = false,
    val shouldShowStatusBar: Boolean = false,
    val navigationCoordinator: WebNavigationStack? = null,
    val propagatedNavigationBarTitle: String? = null,
    val disableEntryAnimation: Boolean = false,
    val closeOnBack: Boolean = false,
    val shouldShowNavigationBarSubtitle: Boolean = false,
) : Serializable
