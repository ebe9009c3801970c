package com.elrefen.eweb

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.web.domain.WebNavigationMode
import com.elrefen.web.domain.WebNavigationModesPatterns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

/** A web page opened in its own screen (WebViewActivity), as the app opens a link it keeps in the app. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {

    private val web = WebScreen(
        mapOf("bills" to "<h1>Your bills</h1>", "contract/42" to "<h1>Contract 42</h1>"),
        WebNavigationModesPatterns().apply {
            add(WebNavigationMode("external") to setOf("https://partner\\.elrefen\\.example/.*"))
        },
        publicPages = mapOf("legal/terms" to "<h1>Terms</h1>")
    )

    @After
    fun close() = web.close()

    /** The app opens [url] through its UrlNavigator from a screen, then the web screen from the intent it started. */
    private fun openPage(url: String, needsAuthentication: Boolean = true, screen: Class<out WebViewActivity> = WebViewActivity::class.java): WebViewActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        web.urlNavigator(from).builder(url).needsAuthentication(needsAuthentication).navigate(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        // The screen's manifest entry (u11 adds it) gives it the app's theme; until then the test does.
        val controller = Robolectric.buildActivity(screen, intent)
        controller.get().injector = web.component
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        return controller.setup().get()
    }

    private fun Activity.visible(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aSignedInPageLoadsWithTheSessionCookieAndItsLinksAndBridgeWork() {
        web.signIn()
        val screen = openPage(web.url("bills"))
        assertTrue(screen.visible(R.id.web_loading))

        // The page is served to Anna's session: the app set her token as the page's cookie.
        assertEquals("<html><body><h1>Your bills</h1></body></html>", web.load(screen))
        assertEquals(listOf("/web/bills" to "anna"), web.web.served)
        assertTrue(screen.visible(R.id.web_view))

        // The page sets the screen's title over the bridge, and gets its answer.
        val bridge = shadowOf(web.webView(screen)).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface
        bridge.postMessage("""{"type":"SET_TITLE","id":"7","payload":{"title":"Meine Rechnungen"}}""")
        web.idle()
        assertEquals("Meine Rechnungen", screen.requireViewById<Toolbar>(R.id.web_toolbar).title)
        assertTrue(shadowOf(web.webView(screen)).lastEvaluatedJavascript, shadowOf(web.webView(screen)).lastEvaluatedJavascript.contains("\"id\":\"7\""))

        // A phone number goes to the dialer, a partner's page to the browser: neither stays in the screen.
        val client = shadowOf(web.webView(screen)).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web.webView(screen), "tel:+4917612345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(web.webView(screen), "https://partner.elrefen.example/offer"))
        shadowOf(screen).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://partner.elrefen.example/offer", it.dataString)
        }
    }

    @Test
    fun aPageThatFailsShowsTheErrorAndRetryLoadsIt() {
        web.signIn()
        web.web.unavailableFor = 1
        val screen = openPage(web.url("contract/42"))

        assertEquals(null, web.load(screen))
        assertTrue(screen.visible(R.id.web_error))
        assertEquals("This page could not be loaded.", screen.requireViewById<TextView>(R.id.web_error_message).text)

        screen.requireViewById<View>(R.id.web_retry).performClick()
        web.idle()
        assertTrue(screen.visible(R.id.web_loading))
        assertEquals("<html><body><h1>Contract 42</h1></body></html>", web.load(screen))
        assertTrue(screen.visible(R.id.web_view))
    }

    @Test
    fun aPageThatNeedsNoAccountLoadsInTheNonAuthenticatedScreen() {
        val screen = openPage(web.url("legal/terms"), needsAuthentication = false, screen = WebViewNonAuthenticatedActivity::class.java)

        assertEquals("<html><body><h1>Terms</h1></body></html>", web.load(screen))
        assertTrue(screen.visible(R.id.web_view))
        assertEquals(listOf("/web/legal/terms" to ""), web.web.served)
    }
}
