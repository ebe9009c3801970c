/*
 * Builds the external-protocol router from its generated factories over a bare activity and web
 * view. It then feeds the router link strings and reads, through the activity's shadow, the intent
 * each handled link started. The helper opened first requires the router both to recognise a URL
 * as external and to report it handled, so every link traced through it must pass both checks
 * before its intent is looked at. The open-app cases depend on which packages the shadow package
 * manager lists as installed, and the second test changes that part way through; the whitelist
 * lambda always answers the same single entry.
 */
package com.elrefen.eweb

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.webkit.WebView
import com.elrefen.web.TelLinkActionCommand_Factory
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter_Factory
import com.elrefen.web.protocolurl.external.ItauProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.MailToProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.MarketProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.OpenAppProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.SMSProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.TelProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.WhatsappApiProtocolHandler_Factory
import com.elrefen.web.protocolurl.external.WhatsappProtocolHandler_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web page's links in another app's protocol, as the web view's client hands them to the router. */
@RunWith(RobolectricTestRunner::class)
class ExternalProtocolTest {

    /**
     * The activity is set up before the router is built because the tel link command receives this
     * same instance, and started intents are read back from this activity's shadow.
     */
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = WebView(screen)

    /** The router as the app graph builds it from its factories; the whitelist names one banking app. */
    private val router = ExternalProtocolRouter_Factory.newInstance(
        MarketProtocolHandler_Factory.newInstance(), WhatsappProtocolHandler_Factory.newInstance(),
        WhatsappApiProtocolHandler_Factory.newInstance(), SMSProtocolHandler_Factory.newInstance(),
        MailToProtocolHandler_Factory.newInstance(), TelProtocolHandler_Factory.newInstance(),
        ItauProtocolHandler_Factory.newInstance(),
        OpenAppProtocolHandler_Factory.newInstance { mapOf("bank" to "com.example.bank") },
        TelLinkActionCommand_Factory.newInstance(screen)
    )

    /**
     * Both assertions carry the URL as their message, so a failing link names itself.
     * nextStartedActivity gives null when nothing was started, so the caller's property reads
     * would then fail.
     */
    private fun opened(url: String): Intent {
        assertTrue(url, router.isAKnownExternalProtocolUri(url))
        assertTrue(url, router.handle(url, page))
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun eachProtocolsLinkGoesToTheAppItsHandlerPicks() {
        opened("tel:+4917612345678").let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+4917612345678", it.dataString)
        }
        opened("mailto:help@example.org?subject=Invoice").let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:help@example.org?subject=Invoice", it.dataString)
        }
        assertEquals(Intent.ACTION_SENDTO, opened("sms:+4917612345678").action)
        opened("market://details?id=com.example.bank").let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The market intent names no package, so any app that handles the link may receive it.
            assertNull(it.`package`)
        }
        opened("https://wa.me/4917612345678").let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // A web link to the messenger's short domain still opens as a view intent, but pinned
            // to that app's package.
            assertEquals("com.whatsapp", it.`package`)
        }
        assertEquals("com.whatsapp", opened("whatsapp://send?text=hi").`package`)
        // The banking scheme's link is passed on with its data string unchanged.
        assertEquals("itau://pay", opened("itau://pay").dataString)
        // An ordinary page stays with the web view.
        assertFalse(router.isAKnownExternalProtocolUri("https://127.0.0.1/account"))
    }

    @Test
    fun openAppLinksLaunchOnlyAWhitelistedInstalledApp() {
        // Whitelisted but not installed: nothing opens.
        assertFalse(router.handle("open-app://com.example.bank", page))
        // Installing the package is the only change between the refused call above and the handled
        // one below.
        shadowOf(screen.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.bank" })
        opened("open-app://com.example.bank").let {
            assertEquals(Intent.ACTION_MAIN, it.action)
            assertEquals("com.example.bank", it.`package`)
        }

        // Not whitelisted: the router does not handle it and nothing opens.
        assertTrue(router.isAKnownExternalProtocolUri("open-app://com.example.other"))
        // The scheme is recognised, yet handle answers false: a package outside the whitelist is
        // refused even though the link's form is known.
        assertFalse(router.handle("open-app://com.example.other", page))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
