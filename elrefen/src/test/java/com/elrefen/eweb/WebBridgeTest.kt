package com.elrefen.eweb

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.ViewGroup
import android.widget.CheckBox
import com.elrefen.base.Base
import com.elrefen.web.ConfirmBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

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
        assertEquals("#0066ff", state.toolbarState.colorOverride?.backgroundColor)
        assertEquals("help", state.toolbarState.rightActions?.single()?.id)
        assertEquals(ConfirmBehavior("Abbrechen?", "Daten gehen verloren", "Ja", "Nein"), state.actionsBehaviorState.back)
        assertEquals(mapOf("type" to "SET_ACTION_BEHAVIOR", "id" to "b1"), page.lastSent())
    }

    @Test
    fun theCustomerHashIsHandedToThePage() {
        // With Tealium off in this build, a hash the page sets is not kept: the page is answered with none.
        page.post("""{"type":"SET_CUSTOMER_HASH","id":"h0","payload":{"hash":"c0ffee"}}""")
        assertEquals(mapOf("type" to "SET_CUSTOMER_HASH", "id" to "h0"), page.lastSent())
        page.post("""{"type":"GET_CUSTOMER_HASH","id":"h1"}""")
        assertEquals(mapOf("type" to "GET_CUSTOMER_HASH", "id" to "h1", "payload" to emptyMap<String, Any>()), page.lastSent())
    }

    @Test
    fun theEsimInformationIsAnswered() {
        page.post("""{"type":"GET_ESIM_INFO","id":"e1"}""")
        assertEquals(mapOf("deviceSupportsEsim" to true, "eid" to "89049032"), page.lastSent()["payload"])
    }

    @Test
    fun diskSpaceAddsUpTheDataDirectoryAndMountedExternalStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500)
        val sdCard = page.activity.getExternalFilesDirs(null).filterNotNull().first()
        ShadowEnvironment.setExternalStorageState(sdCard, Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(sdCard, 2000, 1200, 1000)

        page.post("""{"type":"GET_DISK_SPACE_INFO","id":"d1"}""")

        assertEquals(mapOf("availableBytes" to 1500.0 * 4096, "totalBytes" to 3000.0 * 4096), page.lastSent()["payload"])
    }

    @Test
    fun thePageLearnsWhichNotificationsAndContactsTheUserAllows() {
        val notifications = page.activity.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("offers", "Angebote", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.createNotificationChannel(NotificationChannel("news", "Neuigkeiten", NotificationManager.IMPORTANCE_NONE))
        shadowOf(page.activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)

        fun status(feature: String, channel: String? = null): Any? {
            page.post("""{"type":"OS_PERMISSION_STATUS","id":"o1","payload":{"feature":"$feature"${channel?.let { ""","params":{"channelId":"$it"}""" } ?: ""}}}""")
            return page.lastSent()["payload"]
        }
        assertEquals(mapOf("enabled" to true), status("notifications", "offers"))
        assertEquals(mapOf("enabled" to false), status("notifications", "news"))
        assertEquals(mapOf("enabled" to true), status("read-contacts"))
        assertEquals(mapOf("enabled" to false), status("write-contacts"))
        assertEquals(mapOf("code" to 400.0, "message" to "Invalid channelId"), status("notifications", " "))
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
    fun aSheetShowsItsChoicesAndAnswersTheOneTapped() {
        page.post("""{"type":"SHEET","id":"s1","payload":{"title":"Tarif wählen","content":[{"type":"LIST","id":"plans",
            "listType":"SINGLE_SELECTION","autoSubmit":true,"selectedIds":["M"],
            "items":[{"id":"M","title":"Tarif M"},{"id":"L","title":"Tarif L"}]}]}}""")
        val sheet = ShadowDialog.getLatestDialog()
        val rows = (sheet.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val choices = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<CheckBox>()
        assertEquals(listOf("Tarif M" to true, "Tarif L" to false), choices.map { it.text.toString() to it.isChecked })

        choices[1].performClick()

        assertFalse(sheet.isShowing)
        assertEquals(mapOf("action" to "SUBMIT", "result" to listOf(mapOf("id" to "plans", "selectedIds" to listOf("L")))),
            page.lastSent()["payload"])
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
