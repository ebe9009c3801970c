/*
 * Drives WebPage by posting JSON messages through its JavaScript interface. It then reads the
 * resulting web state from WebBL's state stream and the replies from the recorded JavaScript
 * calls. The first test sets a navigation bar and a confirm behaviour for back, and checks that
 * both reach one state. The second moves the page's address off the secure domains and expects no
 * reply at all.
 */
package com.elrefen.eweb

import com.elrefen.base.Base
import com.elrefen.web.ConfirmBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Messages a web page posts through the app's JavaScript interface, and what the app answers, where
 * the page stands in for a screen's state.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private val page = WebPage(Base())

    @Test
    fun theNavigationBarAndBackBehaviourFollowThePage() {
        page.post("""{"type":"NAVIGATION_BAR","id":"n1","payload":{"title":"Vertrag","backgroundColor":"#0066ff","colorVariant":"INVERSE","rightActions":[{"id":"help","iconEnum":"ICON_QUESTION_REGULAR","url":"https://www.elrefen.example/help"}]}}""")
        page.post("""{"type":"SET_ACTION_BEHAVIOR","id":"b1","payload":{"actions":{"navigationBack":{"behavior":"confirm","title":"Abbrechen?","message":"Daten gehen verloren","acceptText":"Ja","cancelText":"Nein"}}}}""")

        // blockingFirst waits for the first state the stream emits; the assertions below need that
        // state to carry the effects of both posted messages.
        val state = page.webBL.webStates().blockingFirst()
        assertEquals("Vertrag", state.toolbarState.bridgeTitleOverride)
        assertEquals("#0066ff", state.toolbarState.colorOverride?.backgroundColor)
        assertEquals("help", state.toolbarState.rightActions?.single()?.id)
        assertEquals(ConfirmBehavior("Abbrechen?", "Daten gehen verloren", "Ja", "Nein"), state.actionsBehaviorState.back)
        // lastSent unwraps the last JavaScript call, so this checks the reply to the second
        // message, not the first.
        assertEquals(mapOf("type" to "SET_ACTION_BEHAVIOR", "id" to "b1"), page.lastSent())
    }

    @Test
    fun aPageOutsideTheAppsDomainsGetsNoAnswer() {
        page.currentUrl = "https://phishing.example.net/login"

        page.post("""{"type":"GET_CUSTOMER_HASH","id":"p1"}""")

        // post waits up to two seconds for a reply, so an empty list means none came within that
        // time.
        assertTrue(page.sent.isEmpty())
    }
}
