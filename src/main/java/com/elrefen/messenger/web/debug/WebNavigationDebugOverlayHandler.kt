/*
 * Drives an on-screen debug overlay for a web view, shown only while a tweak switch is on. The
 * call order is init, which binds the view and UI configuration, then onWebViewDisplayed, which
 * registers the overlay's sections once per bound view and sets visibility. After that,
 * updateIfNecessary feeds each new WebState and refreshes the overlay. The sections are registered
 * as reader lambdas that read the latest stored webState and configuration each time the overlay
 * refreshes, so every shown value reflects the state at refresh time. destroy saves the expanded
 * flag so the next registration can restore it.
 */
package com.elrefen.messenger.web.debug

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import com.elrefen.logging.OpenAppLogger
import com.elrefen.messenger.web.ui.DebugWebviewModeDetailActivity
import com.elrefen.storage.tweaks.domain.TweakId.WEBVIEWS_DEBUG_OVERLAY_SWITCH
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.ui.common.component.debugoverlay.DebugOverlayView
import com.elrefen.web.Status
import com.elrefen.web.Status.Loading
import com.elrefen.web.Status.Loading.Buffering
import com.elrefen.web.Status.Loading.Fetching
import com.elrefen.web.Status.Loading.Finishing
import com.elrefen.web.Status.Loading.Parsing
import com.elrefen.web.Status.Loading.Redirecting
import com.elrefen.web.Status.Loading.Rendering
import com.elrefen.web.Status.Loading.Validating
import com.elrefen.web.WebState
import com.elrefen.web.WebviewDebugLogger
import com.elrefen.web.ui.WebUIConfiguration
import com.elrefen.web.usecase.GetWebNavigationModeForUrl
import java.util.LinkedList
import javax.inject.Inject

class WebNavigationDebugOverlayHandler @Inject constructor(
    private val openAppLogger: OpenAppLogger,
    private val tweakRepository: TweakRepository,
    private val getWebNavigationModeForUrl: GetWebNavigationModeForUrl,
    private val webviewDebugLogger: WebviewDebugLogger,
) {

    /**
     * Read by the title-source readers for the two configuration-based titles.
     */
    private var webUIConfiguration: WebUIConfiguration? = null
    private var debugOverlayView: DebugOverlayView? = null
    /**
     * Latest state from updateIfNecessary; every reader lambda reads this field at refresh time,
     * not when it was registered.
     */
    private var webState: WebState? = null
    private var overlayVisible: Boolean = false
    /**
     * Guards against registering the sections twice on the same view; init resets it so a newly
     * bound view gets its own sections.
     */
    private var sectionsInitialized: Boolean = false
    /**
     * Survives init calls, so the expanded or collapsed choice carries over to the next view that
     * is bound.
     */
    private var overlayExpanded: Boolean = false

    /**
     * Only binds references and keeps any earlier webState, so a new view shows the last known
     * state on its first refresh.
     */
    fun init(view: DebugOverlayView, webUIConfiguration: WebUIConfiguration) {
        this.webUIConfiguration = webUIConfiguration
        this.debugOverlayView = view
        sectionsInitialized = false
    }

    fun onWebViewDisplayed() {
        // Read again on every display, so toggling the switch takes effect the next time the web
        // view is shown; a missing value counts as off.
        overlayVisible =
            tweakRepository.getBoolean(WEBVIEWS_DEBUG_OVERLAY_SWITCH).orElse(false)
        if (overlayVisible) {
            if (!sectionsInitialized) {
                debugOverlayView?.apply {
                    // Builds the collapsed title lazily: a bold status line, then the browser URL.
                    // For example, a Rendering status gives a bold "Loading - Page Loading"
                    // followed by the URL.
                    setCollapsedTitleSource {
                        val result = SpannableStringBuilder()

                        // A null webState is also not Idle, so before any state arrives the bold
                        // line reads "-".
                        if (webState?.status !is Status.Idle) {
                            val status = webState?.status?.let { actualStatus ->
                                when (actualStatus) {
                                    is Status.Idle -> "Loaded"
                                    is Status.Error -> "Error - ${actualStatus.description}"

                                    is Loading -> "Loading - ${
                                        when (actualStatus) {
                                            Validating -> "Refreshing"
                                            Fetching -> "Initializing"
                                            Loading.Connecting -> "Session Renew"
                                            Redirecting -> "External Session Renew"
                                            Rendering -> "Page Loading"
                                            Parsing -> "Wait For Js To Remove Spinner"
                                            Finishing -> "Waiting For Js While Refreshing"
                                            Buffering -> "Waiting for new user configuration"
                                        }
                                    }"
                                }
                            } ?: "-"
                            // The exclusive-exclusive flags keep the bold span from stretching
                            // over the URL appended after it.
                            result.append("$status\n", StyleSpan(Typeface.BOLD),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        result.append(webState?.debugInfo?.currentBrowserUrl ?: "-")

                    }
                    setExpandedTitleSource {
                        "WebView Debug Information"
                    }

                    addPropertySource("Current URL", {
                        webState?.debugInfo?.currentBrowserUrl ?: "-"
                    }, printInTitle = true)
                    addPropertySource("Status", reader = {
                        webState?.status?.let { actualStatus ->
                            when (actualStatus) {
                                is Status.Idle -> "Loaded"
                                is Status.Error -> "Error - ${actualStatus.description}"

                                is Loading -> "Loading - ${
                                    when (actualStatus) {
                                        Validating -> "Refreshing"
                                        Fetching -> "Initializing"
                                        Loading.Connecting -> "Session Renew"
                                        Redirecting -> "External Session Renew"
                                        Rendering -> "Page Loading"
                                        Parsing -> "Wait For Js To Remove Spinner"
                                        Finishing -> "Waiting For Js While Refreshing"
                                        Buffering -> "Waiting for new user configuration"
                                    }
                                }"
                            }
                        } ?: "-"
                    }, printInTitle = true)
                    addPropertySource("Web View Instance ID", {
                        webState?.debugInfo?.currentBrowserUrl ?: "-"
                    }, printInTitle = false)

                    addSectionHeader("Web View Mode")
                    addPropertySource("Intercepted Full Page Load URL", {
                        webState?.debugInfo?.currentFullPageLoadUrl ?: "-"
                    }, printInTitle = true)
                    // The mode is resolved synchronously on each refresh from the intercepted
                    // full-page URL, not from the current browser URL.
                    addPropertySource("Web View Mode", {
                        webState?.debugInfo?.currentFullPageLoadUrl?.let { url ->
                            getWebNavigationModeForUrl.executeSync(url).name
                        } ?: "-"
                    })
                    // The detail screen gets the full-page URL under "extra_url", or an empty
                    // string when none has been seen yet.
                    addActionButton("Full Page Url Mode Info") {
                        context.startActivity(
                            Intent(
                                this@apply.context,
                                DebugWebviewModeDetailActivity::class.java
                            ).putExtra(
                                "extra_url",
                                webState?.debugInfo?.currentFullPageLoadUrl ?: ""
                            )
                        )
                    }

                    addSectionHeader("Title Source")

                    // Only the labels are taken here; one row is registered per entry, and its
                    // index links the row back to that entry when it is read later.
                    buildTitleEntries().forEachIndexed { idx, (value, _) ->
                        addPropertySource(value, {
                            // Rebuilt on every read so the values come from the current webState
                            // and configuration.
                            val originalTitles = buildTitleEntries()
                            // The first title source that is set is the one in use
                            val firstTitleSet =
                                originalTitles.indexOfFirst { (_, originalValue) -> originalValue != null }
                            val (_, originalValue) = originalTitles[idx]
                            val actualValue = originalValue ?: "-"
                            if (firstTitleSet == idx) "$actualValue ✅" else actualValue
                        })
                    }

                    addSectionHeader("Expanded Title")
                    addPropertySource("Bridge Expanded Title",
                        reader = {
                            webState?.toolbarState?.bridgeExpandedTitleOverride ?: "not set"
                        }
                    )

                    addSectionHeader("History")
                    addPropertyListSource("Current History",
                        reader = {
                            webState?.debugInfo?.currentBrowserHistory?.let { history ->
                                LinkedList<String>().apply {
                                    // Each entry shows its index, an arrow on the current
                                    // position, its URL and a star when that URL's mode dismisses
                                    // on back. A null item prints "null" and is never treated as
                                    // modal.
                                    for (i in 0 until history.size) {
                                        val item = history.getItemAtIndex(i)
                                        val isModal = item?.url?.let { url ->
                                            val mode = getWebNavigationModeForUrl.executeSync(url)
                                            mode.dismissOnBack
                                        } ?: false
                                        val currentIndex = history.currentIndex
                                        add(
                                            "[$i] ${if (i == currentIndex) "➡️" else ""}" +
                                                    " ${item?.url} ${if (isModal) " (⭐ Will dismiss on back)" else ""}"
                                        )
                                    }
                                }
                            } ?: emptyList()
                        })

                    addSectionHeader("Cookies")
                    addPropertyListSource("Values") {
                        // Splits the raw cookie header on ";" and trims each part; an empty string
                        // still yields one empty entry.
                        webState?.debugInfo?.currentBrowserUrlCookies?.let {
                            (it.split(";")).map { it.trim() }
                        } ?: emptyList()
                    }

                    addSectionHeader("Query Params")
                    addPropertyListSource("Values") {
                        // Non-hierarchical URIs, such as "mailto:" links, produce no rows. Query
                        // parameter names form a set and getQueryParameter returns the first
                        // value, so "a=1&a=2" shows only "a=1".
                        webState?.debugInfo?.currentBrowserUrl?.let { url ->
                            Uri.parse(url).takeIf { it.isHierarchical }?.let { uri ->
                                uri.queryParameterNames.map { key ->
                                    "$key=" + uri.getQueryParameter(key)
                                }
                            }
                        } ?: emptyList()
                    }

                    addSectionHeader("Logs")
                    addActionButton("Open Web View Console") {
                        webviewDebugLogger.openConsole()
                    }
                    addSpacer()

                    // Restores the expanded flag saved by destroy before the first refresh draws
                    // the sections.
                    setExpanded(overlayExpanded)
                    refresh()
                }
                // Set only after registration, so later displays just switch visibility.
                sectionsInitialized = true
            }
            debugOverlayView?.apply { visibility = View.VISIBLE }
        } else {
            debugOverlayView?.apply { visibility = View.GONE }
        }
    }

    /**
     * Does nothing until the overlay has been shown once with the switch on.
     */
    fun onWebviewInteraction() {
        if (overlayVisible && sectionsInitialized) {
            debugOverlayView!!.showCollapsedIfHidden()
        }
    }

    /**
     * The new state is stored even while the overlay is hidden or not yet set up, so the first
     * refresh after display already uses it.
     */
    fun updateIfNecessary(webState: WebState) {
        val lastState = this.webState
        this.webState = webState
        // Compares with equals, so a state equal to the previous one causes no refresh and does
        // not re-show the overlay.
        if (sectionsInitialized && overlayVisible && webState != lastState) {
            // Re-shows the collapsed overlay if the user hid it, then re-runs all readers against
            // the new state.
            debugOverlayView!!.showCollapsedIfHidden()
            debugOverlayView!!.refresh()
        }
    }

    /**
     * Only saves the expanded flag; the view and state references stay in place until the next
     * init.
     */
    fun destroy() {
        overlayExpanded = debugOverlayView?.isExpanded() ?: false
    }

    /**
     * Each pair is a label and its current value, or null when that title source is unset; the
     * entries are listed highest priority first, which the check-mark logic relies on.
     */
    private fun buildTitleEntries(): List<Pair<String, String?>> = listOf(
        "Error Title"
                to webState?.toolbarState?.errorTitleOverride,
        "Bridge Title"
                to webState?.toolbarState?.bridgeTitleOverride,
        "Fixed Title"
                to webState?.toolbarState?.fixedTitleOverride,
        "Keep Title"
                to webState?.toolbarState?.keepTitleOverride,
        "Keep Title From previous window"
                to webUIConfiguration?.propagatedNavigationBarTitle,
        "Initial Title"
                to webUIConfiguration?.navigationBarTitle,
        "Page Title"
                to webState?.toolbarState?.pageTitleOverride
    )
}
