package com.elrefen.eweb

import android.Manifest
import android.content.Intent
import android.telephony.TelephonyManager
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.startWebSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.WebPages

/**
 * What a page asks of the app's own features over the bridge, in the app's web screen served by
 * the app's graph with Anna signed in, and what the app answers.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class WebScreenBridgeTest {

    private val signedIn = SignedInApp()
    private val web = WebScreen(signedIn)

    init {
        WebPages(mapOf("account" to "<h1>Your account</h1>"), emptyMap()).register(signedIn.backend)
        signedIn.startWebSession("127.0.0.1")
    }

    @After
    fun close() = signedIn.close()

    private val screen by lazy { web.open(web.url("account")).also { web.load(it) } }

    private fun post(json: String) = web.post(screen, json)

    @Test
    fun aRenewedSessionHandsThePageTheAccountsNewAccessToken() {
        val answer = post("""{"type":"RENEW_SESSION","id":"r1","payload":{}}""")

        assertEquals(mapOf("accessToken" to signedIn.credentials.getAccessToken().get()), answer["payload"])
    }

    @Test
    fun withoutTopazInThisBuildThePageIsToldToConfigureIt() {
        val answer = post("""{"type":"GET_TOPAZ_TOKEN","id":"t1"}""")

        assertEquals(mapOf("type" to "ERROR", "id" to "t1", "payload" to mapOf("code" to 401.0, "message" to "Please configure Topaz SDK for this brand")), answer)
    }

    @Test
    fun theDevicesImeiIsAnswered() {
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(signedIn.app.getSystemService(TelephonyManager::class.java)).setImei("359881234567890")

        assertEquals(mapOf("imei" to "359881234567890"), post("""{"type":"IMEI","id":"i1"}""")["payload"])
    }

    @Test
    fun aTextThePageSharesGoesToTheAppTheUserPicks() {
        post("""{"type":"SHARE","id":"s1","payload":{"text":"My tariff: https://www.elrefen.example/t/10"}}""")

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("My tariff: https://www.elrefen.example/t/10", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anEmailThePageWritesOpensWithItsRecipientAndSubject() {
        post("""{"type":"ATTACH_TO_EMAIL","id":"m1","payload":{"recipient":"help@elrefen.example","subject":"Rechnung","body":"Hallo"}}""")

        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("help@elrefen.example"), share.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Rechnung", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Hallo", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
