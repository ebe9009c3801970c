/*
 * Drives the app's web screen end to end under Robolectric: a signed-in app with a web session on
 * the loopback host serves stub pages, and WebScreen opens, loads and inspects the activity. Each
 * test opens and loads a page, then acts through the message bridge, the AndroidHandler interface,
 * the WebView client or the screen's own views. The asserts cover the stub's log of served paths,
 * the toolbar and the activities the screen starts. The session is started in init, before any
 * screen opens, and the app is closed after each test.
 */
package com.elrefen.eweb

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.startWebSession
import com.elrefen.messenger.ui.activity.AndroidHandlerJavascriptInterface
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.ui.utils.getThemeColor
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.WebPages
import telefonica.de.blau.R

/**
 * A web page opened in its own screen (WebViewActivity), as the app opens a link it keeps in the app,
 * served by the app's graph with Anna signed in; [WebScreen] does the web engine's part.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {

    private val signedIn = SignedInApp()
    /**
     * Each request the stub serves is logged in served as a path paired with the session's user,
     * which is empty for the page loaded without an account.
     */
    private val web = WebPages(mapOf("bills" to "<h1>Your bills</h1>", "contract/42" to "<h1>Contract 42</h1>", "bills/2026-11.pdf" to "%PDF-1.4 bill"),
        mapOf("legal/terms" to "<h1>Terms</h1>")).register(signedIn.backend)

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so the session
        // exists before engine below is built and before any page is requested.
        signedIn.startWebSession("127.0.0.1")
    }

    @After
    fun close() = signedIn.close()

    private val engine = WebScreen(signedIn)

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
     */
    private fun Activity.visible(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aSignedInPageLoadsWithTheSessionCookieAndItsBridgeAndLinksWork() {
        // Until load runs the page's request, the loading view is the one shown.
        val screen = engine.open(engine.url("bills"))
        assertTrue(screen.visible(R.id.web_loading))

        // The page is served to Anna's session: the app set her token as the page's cookie.
        assertEquals("<html><body><h1>Your bills</h1></body></html>", engine.load(screen))
        assertEquals(listOf("/web/bills" to "anna"), web.served)
        // It knows the app by its user agent.
        assertTrue(web.userAgents.single(), web.userAgents.single().endsWith(" NovumUITheme/standard ESIM/false"))
        assertTrue(screen.visible(R.id.web_view))

        // The page sets the screen's title over the bridge, and gets its answer.
        val bridge = engine.bridge(screen)
        bridge.postMessage("""{"type":"SET_TITLE","id":"7","payload":{"title":"Meine Rechnungen"}}""")
        // Runs the queued work so that the title change reaches the toolbar before the assert.
        engine.idle()
        assertEquals("Meine Rechnungen", screen.requireViewById<Toolbar>(R.id.web_toolbar).title)
        // The message id comes back inside the JavaScript the screen evaluates as its answer,
        // which is how a reply is tied to its request.
        assertTrue(shadowOf(engine.webView(screen)).lastEvaluatedJavascript, shadowOf(engine.webView(screen)).lastEvaluatedJavascript.contains("\"id\":\"7\""))

        // The page puts its own button in the screen's bar, and hears its tap.
        bridge.postMessage("""{"type":"NAVIGATION_BAR","id":"8","payload":{"rightActions":[{"id":"fav","name":"fav","iconEnum":"ICON_HEART_REGULAR"}]}}""")
        val buttons = screen.requireViewById<ViewGroup>(R.id.right_icons)
        // The button is added asynchronously, so the test waits for exactly one child instead of
        // idling once.
        awaitUntil { buttons.childCount == 1 }
        assertEquals("fav", buttons.getChildAt(0).findViewById<View>(R.id.icon_view)!!.contentDescription)
        // answerTo runs the click and returns the message the screen then sends to the page, as a
        // map of its fields.
        val told = engine.answerTo(screen) { buttons.getChildAt(0).performClick() }
        assertEquals(listOf("NAVIGATION_BAR_ICON_CLICKED", mapOf("id" to "fav")), listOf(told["type"], told["payload"]))

        // An app link opens its screen in the app, through the app's deep links; a phone number the dialer.
        val client = shadowOf(engine.webView(screen)).webViewClient
        // true means the WebView does not load the link itself; the app starts an activity for it
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(engine.webView(screen), "elrefen://app.elrefen.example/video/dQw4w9"))
        assertEquals(YoutubePlayerOpenerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(client.shouldOverrideUrlLoading(engine.webView(screen), "tel:+4917612345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aPageSharesAFileByItsUrlAndTheAppDownloadsItWithThePagesSessionAndSharesIt() {
        val screen = engine.open(engine.url("bills"))
        engine.load(screen)
        // The share carries a URL rather than the file, so the app has to fetch it with the page's
        // session, as the served log checked below shows.
        engine.bridge(screen).postMessage("""{"type":"SHARE","id":"9","payload":{"url":"${engine.url("bills/2026-11.pdf")}","fileName":"bill-2026-11.pdf"}}""")

        var chooser: Intent? = null
        // The download finishes off the main thread, so each check idles first and then takes the
        // next started activity. The chooser wraps the real send intent in EXTRA_INTENT.
        awaitUntil { engine.idle(); chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("application/pdf", shared.type)
        // The file is the one the web app served to Anna's session.
        val file = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stub serves the PDF path like any page, hence the html wrapper around its bytes.
        assertEquals("<html><body>%PDF-1.4 bill</body></html>", screen.contentResolver.openInputStream(file)!!.reader().use { it.readText() })
        assertTrue(web.served.contains("/web/bills/2026-11.pdf" to "anna"))
    }

    @Test
    fun thePagesBarTakesThePagesColourAndItsTitleAndButtonsThePagesVariant() {
        val screen = engine.open(engine.url("bills"))
        engine.load(screen)
        // backgroundColor is expected to become the toolbar's ColorDrawable, and the INVERSE
        // variant to colour the title with the theme's inverse primary text colour.
        engine.post(screen, """{"type":"NAVIGATION_BAR","id":"c1","payload":{"title":"Tarife","backgroundColor":"#0019a5","colorVariant":"INVERSE"}}""")

        val toolbar = screen.requireViewById<Toolbar>(R.id.web_toolbar)
        assertEquals(Color.parseColor("#0019a5"), (toolbar.background as ColorDrawable).color)
        // The title is found by its text among the toolbar's TextView children, and single fails
        // if it appears twice.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == "Tarife" }
        assertEquals(screen.getThemeColor(R.attr.colorTextPrimaryInverse), title.currentTextColor)
    }

    @Test
    fun aPageHandsOverItsInvoiceInBase64AndTheAppSavesAndOpensIt() {
        val screen = engine.open(engine.url("bills"))
        engine.load(screen)
        // The screen registers this interface on the WebView under the name AndroidHandler;
        // calling it here does what a page script's call would.
        val handler = shadowOf(engine.webView(screen)).getJavascriptInterface("AndroidHandler") as AndroidHandlerJavascriptInterface
        // The handler gets the PDF bytes as Base64 text; the content read back below shows the app
        // decoded them, saved them and opened the file.
        handler.handler(Base64.encodeToString("%PDF-1.4 invoice".toByteArray(), Base64.DEFAULT))

        var opened: Intent? = null
        awaitUntil { engine.idle(); opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("application/pdf", opened!!.type)
        assertEquals("%PDF-1.4 invoice", screen.contentResolver.openInputStream(opened!!.data!!)!!.reader().use { it.readText() })
    }

    @Test
    fun aPageThatFailsShowsTheErrorAndRetryLoadsIt() {
        // The stub answers the next request as unavailable, so the first load fails and the retry
        // succeeds.
        web.unavailableFor = 1
        val screen = engine.open(engine.url("contract/42"))

        // load returns null for a failed page, and the error view is shown in place of the web
        // view.
        assertEquals(null, engine.load(screen))
        assertTrue(screen.visible(R.id.web_error))
        assertEquals("This page could not be loaded.", screen.requireViewById<TextView>(R.id.web_error_message).text)

        // Retry shows the loading view again and sends a new request.
        screen.requireViewById<View>(R.id.web_retry).performClick()
        engine.idle()
        assertTrue(screen.visible(R.id.web_loading))
        assertEquals("<html><body><h1>Contract 42</h1></body></html>", engine.load(screen))
        assertTrue(screen.visible(R.id.web_view))
    }

    @Test
    fun aPageThatNeedsNoAccountLoadsInTheNonAuthenticatedScreen() {
        // With needsAuthentication false and the non-authenticated activity, the request goes
        // without the session, so the served log records an empty user.
        val screen = engine.open(engine.url("legal/terms"), needsAuthentication = false, screen = WebViewNonAuthenticatedActivity::class.java)

        assertEquals("<html><body><h1>Terms</h1></body></html>", engine.load(screen))
        assertTrue(screen.visible(R.id.web_view))
        assertEquals(listOf("/web/legal/terms" to ""), web.served)
    }
}
