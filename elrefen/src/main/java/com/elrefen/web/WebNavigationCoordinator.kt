/*
 * Decides how the web view should handle each URL it is about to load. It resolves the URL's
 * navigation mode and compares it with the mode on top of a navigation stack, which gives a
 * transition such as same window, new window, top mode, external browser, renew session, error or
 * download. init must run first because it creates the stack, which every other member reads.
 * getTransition can also rewrite the current stack entry, and it overwrites per-load flags that
 * the later getters read. Load delays and renew-session URLs are derived from the top-mode home
 * URLs and the currently selected section position.
 */
package com.elrefen.web

import android.net.Uri
import com.annimon.stream.Optional
import com.elrefen.commons.log.Logger
import com.elrefen.commons.toOptional
import com.elrefen.web.adapter.GetTopModeHomeUrls
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.adapter.IsDebugEnabled
import com.elrefen.web.domain.WebNavigationMode
import com.elrefen.web.usecase.GetExternalRenewSessionUrl
import com.elrefen.web.usecase.GetReloadUrl
import com.elrefen.web.usecase.GetWebNavigationModeForUrl
import com.elrefen.web.usecase.ShouldUseJavascriptBridge

open class WebNavigationCoordinator(
    private val getWebNavigationModeForUrl: GetWebNavigationModeForUrl,
    private val getWebConfiguration: GetWebConfiguration,
    private val currentSectionState: CurrentSectionState,
    private val secureUriValidator: SecureUriValidator,
    private val logger: WebviewDebugLogger,
    private val isDebugEnabled: IsDebugEnabled,
    private val getReloadUrl: GetReloadUrl,
    private val getExternalRenewSessionUrl: GetExternalRenewSessionUrl,
    private val getTopModeHomeUrls: GetTopModeHomeUrls,
    private val shouldUseJavascriptBridge: ShouldUseJavascriptBridge
) {

    /**
     * Assigned only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var stack: WebNavigationStack
    /**
     * Replaced by the home mode's presentation in init, which may be null. When it is "modal",
     * internal pages whose mode presentation is "flow" stay in the same window instead of opening
     * a new one.
     */
    private var presentation: String? = "modal"

    /**
     * True after a transition to a "stay" mode that is kept in the same window; while true,
     * cookies are not cleaned before load.
     */
    private var isStayInSameWindow = false

    var shouldClearHistoryWhenLoaded = false
        private set

    var shouldReloadOnResume = false
        private set

    private var reloadParameter: String? = null

    private var openStayModesOnNewWindow: Boolean = false

    /**
     * Limits the pop-up-driven replacement of the current mode to the first matching transition;
     * non-default modes still replace it every time.
     */
    private var popUpModeReplaced: Boolean = false

    // Strips one leading and one trailing slash so paths compare equal either way
    private fun normalizePath(path: String?): String? {
        // Example: "/a/b/" becomes "a/b", and "/" becomes "". The trailing check looks at the
        // original string, and the suffix is removed from the already-stripped one.
        if (path == null) return null
        return (if (path.startsWith("/")) path.substring(1) else path).let {
            if (path.endsWith("/")) it.removeSuffix("/")
            else it
        }
    }

    /**
     * Resolves the home URL at the selected section position; getOrNull yields an empty Optional
     * when the position is negative or past the list end.
     */
    private fun getCurrentlySelectedAccountSectionMode(): Optional<WebNavigationMode> =
        getTopModeHomeUrls.invoke()
            .toList()
            .getOrNull(currentSectionState.position)
            .toOptional()
            .map { getWebNavigationModeForUrl.executeSync(it) }

    /**
     * Prefers the first URL whose mode name matches the stack's bottom mode, otherwise the first
     * URL; returns null only for an empty list.
     */
    private fun findUrlMatchingBottomMode(urls: List<String>): String? = urls.firstOrNull {
        stack.bottomNavigationMode.name == getWebNavigationModeForUrl.executeSync(it).name
    } ?: urls.firstOrNull()

    /**
     * Zero when the JavaScript bridge is off, which also makes shouldWaitForJsLoadedEvent false.
     */
    open val delayForJsLoadedTimeout: Long
        get() = if (!shouldUseJavascriptBridge.invoke())
            0
        else
            stack.currentNavigationMode.waitForJsEventDelay

    open fun getExternalRenewSessionUrl(tabId: String, redirectUrl: String): String? =
        getExternalRenewSessionUrl.invoke(tabId)?.let { url ->
            Uri.parse(url).let { parsedUrl ->
                val uriBuilder = Uri.Builder()
                    .scheme(parsedUrl.scheme)
                    .authority(parsedUrl.authority)
                    .encodedPath(parsedUrl.path)
                    .encodedQuery(parsedUrl.encodedQuery)
                    .appendQueryParameter("urlTarget", redirectUrl)

                findUrlMatchingBottomMode(getTopModeHomeUrls.invoke().toList())?.let {
                    uriBuilder.appendQueryParameter("fallbackUrl", it)
                }

                uriBuilder.build().toString()
            }
        } ?: findUrlMatchingBottomMode(getExternalRenewSessionUrl.invoke())

    // No delay for the selected section, nor for the first concurrent section
    // unless the selected section is itself concurrent
    open fun getLoadDelay(): Long {
        val currentModeName = stack.currentNavigationMode.name
        // Example: sections A (delay 0), B (300) and C (300) with A selected. The current mode B
        // gets 0 as the first concurrent section, and C gets 300. If B were selected, current B
        // gets 0 and C gets 300.
        return if (getCurrentlySelectedAccountSectionMode()
                .filter { it.name == currentModeName }
                .isPresent ||
            !getCurrentlySelectedAccountSectionMode().filter { it.concurrentLoadDelay > 0 }
                .isPresent &&
            getTopModeHomeUrls().asSequence().map {
                getWebNavigationModeForUrl.executeSync(it)
            }.toList().firstOrNull {
                it.concurrentLoadDelay > 0
            }.toOptional().filter {
                it.name == stack.currentNavigationMode.name
            }.isPresent
        ) {
            0
        } else stack.currentNavigationMode.concurrentLoadDelay
    }

    /**
     * Empty unless the current mode is a top mode and the reload URL resolves to that same mode
     * name.
     */
    open fun getReloadUrl(tabId: String): Optional<String> =
        getReloadUrl.invoke(tabId).toOptional()
            .filter { stack.currentNavigationMode.isTopMode && urlBelongsToCurrentModeName(it) }

    open fun getTransition(
        nextUrl: String,
        isFirstPageLoadOrAlreadyInHistory: Boolean,
        isPopUp: Boolean,
        isRetry: Boolean
    ): WebNavigationTransition {
        val navigationMode = getWebNavigationModeForUrl.executeSync(nextUrl)
        logger.i("WebNavigationCoordinator", "Processed url: '$nextUrl' HAS MODE: '${navigationMode.name}' --> $navigationMode")
        val uri = Uri.parse(nextUrl)
        // The insecure-domain check runs before any mode name, so even stay or download URLs open
        // externally. The also block below still applies the resolved mode's flags.
        return if (!secureUriValidator.isSecure(uri) && getWebConfiguration.execute().loadUnknownDomainsExternally) {
            WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER
        } else {
            // These named modes map straight to a transition without consulting the stack.
            when (navigationMode.name) {
                "renew_session" -> WebNavigationTransition.RENEW_SESSION
                "external" -> WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER
                "stay" -> if (openStayModesOnNewWindow) WebNavigationTransition.OPEN_NEW_WINDOW else WebNavigationTransition.KEEP_ON_SAME_WINDOW
                "external_renew_session" -> WebNavigationTransition.EXTERNAL_RENEW_SESSION
                "error" -> WebNavigationTransition.SHOW_ERROR
                "download" -> WebNavigationTransition.DOWNLOAD
                else -> {
                    val currentMode = stack.currentNavigationMode
                    val transition = when {
                        // Re-entering the same top mode reloads in place and clears history; any
                        // other top mode opens as a top mode.
                        navigationMode.isTopMode ->
                            if (currentMode.isTopMode && currentMode.name == navigationMode.name)
                                WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY
                            else
                                WebNavigationTransition.OPEN_TOP_MODE
                        // While the current window is in browser mode, every non-top URL stays in
                        // it.
                        currentMode.name == "browser" -> WebNavigationTransition.KEEP_ON_SAME_WINDOW
                        // Example: in a modal window, an internal URL with "flow" presentation
                        // falls to the name comparison below, and keeps the window when the
                        // current mode is also internal.
                        navigationMode.name == "internal" &&
                            !isFirstPageLoadOrAlreadyInHistory && !isRetry &&
                            !(presentation == "modal" &&
                                navigationMode.presentation == "flow") -> WebNavigationTransition.OPEN_NEW_WINDOW
                        else -> when (navigationMode.name) {
                            currentMode.name -> WebNavigationTransition.KEEP_ON_SAME_WINDOW
                            else -> WebNavigationTransition.OPEN_NEW_WINDOW
                        }
                    }
                    Logger.d("WebNavigationCoordinator", "Transition from $currentMode to $navigationMode is: $transition")
                    transition
                }
            }
        }.also {
            // The current entry adopts the new mode's settings but keeps its own name and top-mode
            // status. fixedTitle falls back to the current one when the new mode has none.
            if ((it == WebNavigationTransition.KEEP_ON_SAME_WINDOW ||
                    it == WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY) &&
                (isPopUp && !popUpModeReplaced || !navigationMode.isDefaultMode())
            ) {
                stack.replaceCurrentNavigationMode(
                    navigationMode.copy(
                        name = stack.currentNavigationMode.name,
                        isTopMode = stack.currentNavigationMode.isTopMode,
                        fixedTitle = navigationMode.fixedTitle
                            ?: stack.currentNavigationMode.fixedTitle
                    )
                )
                popUpModeReplaced = true
            }
            // These flags are overwritten on every call, so they describe only the most recent
            // transition.
            isStayInSameWindow = navigationMode.name == "stay" && !openStayModesOnNewWindow
            shouldClearHistoryWhenLoaded =
                it == WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY
            shouldReloadOnResume = navigationMode.refreshOnClose || navigationMode.autoRefreshOnError
            reloadParameter = navigationMode.refreshParameter.orElse(null)
        }
    }

    open fun init(
        homeUrl: String,
        openStayModesOnNewWindow: Boolean?,
        previousStack: WebNavigationStack?
    ) {
        // A "stay" home URL is treated as "internal" so the home window is not handled as a stay
        // page.
        val navigationMode = getWebNavigationModeForUrl.executeSync(homeUrl).let {
            if (it.name == "stay") it.copy(name = "internal") else it
        }
        logger.i(
            "WebNavigationCoordinator",
            "home window url: '$homeUrl' HAS MODE: '${navigationMode.name}' --> $navigationMode"
        )
        // With a previous stack, the home mode is pushed onto its clone; otherwise a new stack
        // starts from the home mode.
        stack = previousStack
            ?.clone()
            ?.apply { pushNavigationMode(navigationMode) }
            ?: WebNavigationStack(navigationMode)
        presentation = navigationMode.presentation
        // A null argument leaves the earlier setting unchanged.
        openStayModesOnNewWindow?.let { this.openStayModesOnNewWindow = it }
    }

    open fun isDismissOnBackUrl(url: String) =
        getWebNavigationModeForUrl.executeSync(url).dismissOnBack

    open fun isExternalRenewSessionUrl(url: String): Boolean =
        getExternalRenewSessionUrl.invoke().any {
            Uri.parse(it).let { source ->
                Uri.parse(url).let { target ->
                    source.scheme == target.scheme &&
                        source.host == target.host &&
                        normalizePath(source.path) == normalizePath(target.path)
                }
            }
        }

    open fun isSupervised(url: String) = getWebNavigationModeForUrl.executeSync(url).supervised

    /**
     * Compares mode names only, not the other mode settings.
     */
    open fun urlBelongsToCurrentModeName(url: String) =
        stack.currentNavigationMode.name == getWebNavigationModeForUrl.executeSync(url).name

    open val fixedTitle: String?
        get() = stack.currentNavigationMode.fixedTitle

    open val reloadAction: Optional<String>
        get() = Optional.ofNullable(reloadParameter)

    open val isDebugMode: Boolean
        get() = isDebugEnabled.invoke()

    open val isTop: Boolean
        get() = stack.currentNavigationMode.isTopMode

    open fun shouldBlockPageLoad() = stack.currentNavigationMode.isBlockingPageLoading

    open fun shouldCleanCookiesBeforeLoad() =
        !isStayInSameWindow && stack.currentNavigationMode.cleanCookiesBeforeLoad

    open fun shouldKeepTitle() = stack.currentNavigationMode.keepTitle

    open fun shouldResetWebNavigationOnReload() =
        getWebConfiguration.execute().resetWebNavigationStateOnReload

    /**
     * The top bar is always shown in browser mode, whatever isTopBar says.
     */
    open fun shouldShowTopBar() = stack.currentNavigationMode.run {
        name == "browser" || isTopBar
    }

    open fun shouldShowUrlAsSubtitle() = stack.currentNavigationMode.name == "browser"

    /**
     * Also false when the current mode's waitForJsEventDelay is zero or negative.
     */
    open fun shouldWaitForJsLoadedEvent() = delayForJsLoadedTimeout > 0

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
