package com.elrefen.eweb

import android.content.pm.PackageInfo
import com.elrefen.base.Base
import com.elrefen.web.ConfirmBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Messages a web page posts through the app's JavaScript interface, and what the app answers. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private val page = WebPage(Base())

    @Test
    fun aTitleFromThePageGoesToTheToolbarAndIsAnswered() {
        page.post("""{"type":"SET_TITLE","id":"7","payload":{"title":"Meine Rechnungen"}}""")

        assertEquals("Meine Rechnungen", page.webBL.webStates().blockingFirst().toolbarState.bridgeTitleOverride)
        assertEquals(mapOf("type" to "SET_TITLE", "id" to "7"), page.lastSent())
    }

    @Test
    fun aConfirmIsAnsweredWithTheButtonTheUserTaps() {
        page.post("""{"type":"CONFIRM","id":"c1","payload":{"title":"Tarif","message":"Wirklich wechseln?","acceptText":"Ja","cancelText":"Nein"}}""")
        assertEquals(listOf("Tarif | Wirklich wechseln? | Ja | Nein"), page.shown)
        assertTrue(page.sent.isEmpty())

        page.alertButtons[1]()

        assertEquals(mapOf("type" to "CONFIRM", "id" to "c1", "payload" to mapOf("result" to false)), page.lastSent())
    }

    @Test
    fun theNavigationBarAndBackBehaviourFollowThePage() {
        page.post("""{"type":"NAVIGATION_BAR","id":"n1","payload":{"title":"Vertrag","backgroundColor":"#0066ff","colorVariant":"INVERSE","rightActions":[{"id":"help","iconEnum":"ICON_QUESTION_REGULAR","url":"https://www.elrefen.example/help"}]}}""")
        page.post("""{"type":"SET_ACTION_BEHAVIOR","id":"b1","payload":{"actions":{"navigationBack":{"behavior":"confirm","title":"Abbrechen?","message":"Daten gehen verloren","acceptText":"Ja","cancelText":"Nein"}}}}""")

        val state = page.webBL.webStates().blockingFirst()
        assertEquals("Vertrag", state.toolbarState.bridgeTitleOverride)
        assertEquals("#0066ff", state.toolbarState.colorOverride?.color)
        assertEquals("help", state.toolbarState.rightActions?.single()?.id)
        assertEquals(ConfirmBehavior("Abbrechen?", "Daten gehen verloren", "Ja", "Nein"), state.actionsBehaviorState.back)
        assertEquals(mapOf("type" to "SET_ACTION_BEHAVIOR", "id" to "b1"), page.lastSent())
    }

    @Test
    fun theSessionRenewalAndCustomerHashAreHandedToThePage() {
        page.post("""{"type":"RENEW_SESSION","id":"r1","payload":{}}""")
        assertEquals(mapOf("type" to "RENEW_SESSION", "id" to "r1", "payload" to mapOf("accessToken" to "token-2")), page.lastSent())

        page.post("""{"type":"GET_CUSTOMER_HASH","id":"h1"}""")
        assertEquals(mapOf("hash" to "hash-1"), page.lastSent()["payload"])
    }

    @Test
    fun deviceAndEsimInformationAreAnswered() {
        page.post("""{"type":"GET_ESIM_INFO","id":"e1"}""")
        assertEquals(mapOf("deviceSupportsEsim" to true, "eid" to "89049032"), page.lastSent()["payload"])

        page.post("""{"type":"IMEI","id":"i1"}""")
        assertEquals(mapOf("imei" to "359881234567890"), page.lastSent()["payload"])
    }

    @Test
    fun thePageLearnsWhetherAWhitelistedAppIsInstalled() {
        shadowOf(page.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })

        page.post("""{"type":"GET_APP_METADATA","id":"a1","payload":{"appToken":"whatsapp"}}""")
        assertEquals(mapOf("isAppInstalled" to true, "appStoreUri" to "https://play.google.com/store/apps/details?id=com.whatsapp",
            "appUri" to "open-app://com.whatsapp"), page.lastSent()["payload"])

        page.post("""{"type":"GET_APP_METADATA","id":"a2","payload":{"appToken":"bank"}}""")
        assertEquals(mapOf("code" to 404.0, "message" to "Unknown app token"), page.lastSent()["payload"])
    }

    @Test
    fun anUnknownOrBrokenMessageIsAnsweredWithAnError() {
        page.post("""{"type":"TELEPORT","id":"u1"}""")
        assertEquals(mapOf("type" to "ERROR", "id" to "u1",
            "payload" to mapOf("code" to 404.0, "message" to "Message with type: TELEPORT not recognized!")), page.lastSent())

        // A payload of the wrong shape is a bad request; a message cut short is an internal error.
        page.post("""{"type":"SET_TITLE","id":"u2","payload":{"title":["Rechnungen"]}}""")
        assertEquals("u2", page.lastSent()["id"])
        assertEquals(400.0, (page.lastSent()["payload"] as Map<*, *>)["code"])
        page.post("""{"type":"SET_TITLE","id":"u4","payload":{"title":""")
        assertEquals(mapOf("type" to "ERROR", "id" to ""), page.lastSent() - "payload")
        assertEquals(500.0, (page.lastSent()["payload"] as Map<*, *>)["code"])

        page.post("""{"type":"STATUS_REPORT","id":"u3","payload":{"feature":"BILLING","status":"blocked"}}""")
        assertEquals(mapOf("code" to 400.0, "message" to "Unknown feature"), page.lastSent()["payload"])
    }

    @Test
    fun aPageOutsideTheAppsDomainsGetsNoAnswer() {
        page.currentUrl = "https://phishing.example.net/login"

        page.post("""{"type":"GET_CUSTOMER_HASH","id":"p1"}""")

        assertTrue(page.sent.isEmpty())
    }
}
