/*
 * Builds a WebNavigationCoordinator from the generated factories over a configuration whose
 * navigation modes are regex patterns, then asks it for the transition of each URL. The
 * configuration object reads loadUnknownDomainsExternally on every execute call, so a test can
 * flip that field after construction and the coordinator sees the change. init sets the current
 * page: the account page by default, and a contract page in the third test. The expected
 * transitions depend on that current page as well as on the target's mode.
 */
package com.elrefen.eweb

import com.elrefen.base.Base
import com.elrefen.web.CurrentSectionState_Factory
import com.elrefen.web.SecureUriValidator_Factory
import com.elrefen.web.WebNavigationCoordinator_Factory
import com.elrefen.web.WebNavigationTransition
import com.elrefen.web.WebViewDebugLoggerInstanceIdProvider_Factory
import com.elrefen.web.WebviewDebugLogger_Factory
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.domain.WebConfiguration
import com.elrefen.web.domain.WebNavigationMode
import com.elrefen.web.domain.WebNavigationModes
import com.elrefen.web.domain.WebNavigationModesPatterns
import com.elrefen.web.usecase.GetExternalRenewSessionUrl
import com.elrefen.web.usecase.GetWebNavigationModeForUrl_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Where a link a web page follows goes: the web screen's coordinator, as WebBL's factory builds it,
 * decides from the navigation modes of the session's web configuration.
 */
@RunWith(RobolectricTestRunner::class)
class WebLinksTest {

    /**
     * Both contract patterns match a change URL such as /contract/change/1, and the tests expect
     * such a URL to get the flow mode rather than the modal one.
     */
    private val patterns = WebNavigationModesPatterns().apply {
        add(WebNavigationMode("external") to setOf("https://partner\\.elrefen\\.example/.*"))
        add(WebNavigationMode("internal", presentation = "flow") to setOf("https://www\\.elrefen\\.example/contract/change/.*"))
        add(WebNavigationMode("internal", presentation = "modal") to setOf("https://www\\.elrefen\\.example/contract/.*"))
        // The account mode is the only top mode here, and its pattern has no slash after account,
        // so both /account and /account/usage match it.
        add(WebNavigationMode("account", isTopMode = true) to setOf("https://www\\.elrefen\\.example/account.*"))
    }
    /**
     * Read afresh each time execute runs, so changing it mid-test changes the coordinator's next
     * answer.
     */
    private var loadUnknownDomainsExternally = true
    private val configuration = object : GetWebConfiguration {
        override fun execute() = WebConfiguration(
            WebNavigationModes(patterns), setOf("elrefen.example"), null,
            loadUnknownDomainsExternally, crashOnLoadingUnknownDomain = false, resetWebNavigationStateOnReload = false
        )
    }
    /**
     * Resolves a URL to its mode from the same configuration object the coordinator is given, so
     * both see the same patterns and flags.
     */
    private val modes = GetWebNavigationModeForUrl_Factory.newInstance(configuration)
    /**
     * The extra lambdas all answer false or null, the renew-session lookup yields nothing, and the
     * top-page list names only the account page. The bridge check is borrowed from a fresh
     * WebPage.
     */
    private val coordinator = WebNavigationCoordinator_Factory.newInstance(
        modes, configuration, CurrentSectionState_Factory.newInstance(),
        SecureUriValidator_Factory.newInstance(configuration, { true }, { false }),
        WebviewDebugLogger_Factory.newInstance(WebViewDebugLoggerInstanceIdProvider_Factory.newInstance()),
        { false }, { null },
        object : GetExternalRenewSessionUrl {
            override fun invoke(tabId: String): String? = null
            override fun invoke(): List<String> = emptyList()
        },
        { listOf("https://www.elrefen.example/account") },
        WebPage(Base()).shouldUseBridge
    ).apply { init("https://www.elrefen.example/account", null, null) }

    /**
     * Passes all three flags as false; the third test calls getTransition directly with the first
     * flag true for a page already in the window's history.
     */
    private fun follow(url: String) = coordinator.getTransition(url, false, false, false)

    @Test
    fun linksGoWhereTheirNavigationModeSends() {
        assertEquals(WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER, follow("https://partner.elrefen.example/offer"))
        // From the top account page, a contract page matches the modal internal mode and gets a
        // new window.
        assertEquals(WebNavigationTransition.OPEN_NEW_WINDOW, follow("https://www.elrefen.example/contract/42"))
        // A URL of the top mode keeps the window but clears its history.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY, follow("https://www.elrefen.example/account/usage"))
        // The link itself may name its mode.
        assertEquals(WebNavigationTransition.RENEW_SESSION, follow("https://www.elrefen.example/login?w=renew_session"))
        // The help page matches no pattern; only its w parameter decides the transition.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW, follow("https://www.elrefen.example/help?w=stay"))
    }

    @Test
    fun anUnknownDomainOpensOutsideOnlyWhenTheConfigurationSaysSo() {
        // news.example.org is outside elrefen.example, the configuration's only secure domain.
        assertEquals(WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER, follow("https://news.example.org/article"))

        // Otherwise it has the default mode, and stays in the window.
        loadUnknownDomainsExternally = false
        // The same URL now gets the opposite answer solely because the flag read by execute
        // changed.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW, follow("https://news.example.org/article"))
    }

    @Test
    fun inAModalWindowAFlowContinuesThereAndAnotherPageOpensItsOwn() {
        // Re-initialising on a contract page makes the current window the modal, non-top one.
        coordinator.init("https://www.elrefen.example/contract/42", null, null)
        assertTrue(!coordinator.isTop)

        // A change-flow page matches the flow mode, so from the modal window it stays there.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW, follow("https://www.elrefen.example/contract/change/1"))
        // Another modal page opens its own window, as it did from the account page.
        assertEquals(WebNavigationTransition.OPEN_NEW_WINDOW, follow("https://www.elrefen.example/contract/43"))
        // Going back to a page of the window's history stays there.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW,
            coordinator.getTransition("https://www.elrefen.example/contract/43", true, false, false))
    }
}
