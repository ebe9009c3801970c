/*
 * Drives a WebBL through the calls a web screen makes and checks which page loads when, using the
 * URLs that WebPage records in loaded. The first test loads a deep link when the web view
 * initializes and again on retry. New session info then reloads only for a changed user or a
 * changed home URL. The second test holds all loading until new session info arrives, and checks
 * that an error reported before the page finishes is still the status after the finish.
 */
package com.elrefen.eweb

import com.elrefen.base.Base
import com.elrefen.web.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which page a web screen loads, and when: its WebBL as the web screen drives it. */
@RunWith(RobolectricTestRunner::class)
class WebPageLoadingTest {

    private val page = WebPage(Base())
    private val webBL = page.webBL
    private val home = "https://www.elrefen.example/account"

    @Test
    fun aDeepLinkOpensOnceThenANewSessionReloadsOnlyForANewHomePageOrUser() {
        webBL.setUpInitialData("account", home, "https://www.elrefen.example/bills/7", false, null)
        webBL.onWebViewInitialized()
        webBL.retry()
        assertEquals(listOf("https://www.elrefen.example/bills/7", "https://www.elrefen.example/bills/7"), page.loaded)

        // Same home URL and same user: loaded stays at the two deep-link loads.
        webBL.onNewSessionInfoWithHomeUrl(home, userChanged = false)
        assertEquals(2, page.loaded.size)
        // A changed user reloads the current home, and a new home URL loads that URL, so two
        // entries follow the first two.
        webBL.onNewSessionInfoWithHomeUrl(home, userChanged = true)
        webBL.onNewSessionInfoWithHomeUrl("https://www.elrefen.example/start", userChanged = false)
        assertEquals(listOf(home, "https://www.elrefen.example/start"), page.loaded.drop(2))
    }

    @Test
    fun stoppedUntilANewConfigurationNothingLoadsAndAFailedPageStaysFailed() {
        webBL.setUpInitialData(null, home, null, false, null)
        webBL.forceStopUntilNewConfigurationIsReceived()
        webBL.onWebViewInitialized()
        assertTrue(page.loaded.isEmpty())
        webBL.onNewSessionInfoWithHomeUrl(home, userChanged = false)
        assertEquals(listOf(home), page.loaded)

        webBL.startPageLoad(home)
        // The error arrives between start and finish, in the order WebScreen.load reports a failed
        // fetch.
        webBL.handleRemoteError("[-2]: net::ERR_NAME_NOT_RESOLVED")
        webBL.handlePageFinished()
        assertEquals(Status.Error("[-2]: net::ERR_NAME_NOT_RESOLVED"), webBL.webStates().blockingFirst().status)
    }
}
