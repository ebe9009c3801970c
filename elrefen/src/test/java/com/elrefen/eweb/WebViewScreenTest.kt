package com.elrefen.eweb

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.startWebSession
import com.elrefen.messenger.core.ioc.webScreens
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.WebPages
import telefonica.de.blau.R
import java.io.IOException

/**
 * A web page opened in its own screen (WebViewActivity), as the app opens a link it keeps in the app,
 * served by the app's graph with Anna signed in. WebView renders nothing under Robolectric: [load]
 * does the engine's part, fetching the page the app asked for with the cookies the app set, and
 * telling the app's web view client.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {

    private val signedIn = SignedInApp()
    private val web = WebPages(mapOf("bills" to "<h1>Your bills</h1>", "contract/42" to "<h1>Contract 42</h1>"),
        mapOf("legal/terms" to "<h1>Terms</h1>")).register(signedIn.backend)
    private val webScreens = signedIn.webScreens
    private val http: OkHttpClient = signedIn.backend.trustingClient(OkHttpClient.Builder().retryOnConnectionFailure(false))

    init {
        signedIn.startWebSession("127.0.0.1")
    }

    @After
    fun close() = signedIn.close()

    private fun url(path: String) = "https://${signedIn.backend.domain}/web/$path"

    /** The app opens [url] through its UrlNavigator from a screen, then the web screen from the intent it started. */
    private fun openPage(url: String, needsAuthentication: Boolean = true, screen: Class<out WebViewActivity> = WebViewActivity::class.java): WebViewActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        webScreens.urlNavigator(from).builder(url).needsAuthentication(needsAuthentication).navigate(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun Activity.visible(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    private fun webView(screen: Activity): WebView = screen.requireViewById(R.id.web_view)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The engine loads the page the app last asked for, with the cookies the app set for it; gives the page. */
    private fun load(screen: Activity): String? {
        val view = webView(screen)
        val url = shadowOf(view).lastLoadedUrl
        val client = shadowOf(view).webViewClient
        client.onPageStarted(view, url, null)
        val body = try {
            http.newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url).orEmpty())
                .header("User-Agent", view.settings.userAgentString).build())
                .execute().use { it.body!!.string() }
        } catch (e: IOException) {
            client.onReceivedError(view, object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            }, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_CONNECT
                override fun getDescription(): CharSequence = e.message.orEmpty()
            })
            null
        }
        body?.let { client.onPageCommitVisible(view, url) }
        client.onPageFinished(view, url)
        idle()
        return body
    }

    @Test
    fun aSignedInPageLoadsWithTheSessionCookieAndItsBridgeAndLinksWork() {
        val screen = openPage(url("bills"))
        assertTrue(screen.visible(R.id.web_loading))

        // The page is served to Anna's session: the app set her token as the page's cookie.
        assertEquals("<html><body><h1>Your bills</h1></body></html>", load(screen))
        assertEquals(listOf("/web/bills" to "anna"), web.served)
        // It knows the app by its user agent.
        assertTrue(web.userAgents.single(), web.userAgents.single().endsWith(" NovumUITheme/standard ESIM/false"))
        assertTrue(screen.visible(R.id.web_view))

        // The page sets the screen's title over the bridge, and gets its answer.
        val bridge = shadowOf(webView(screen)).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface
        bridge.postMessage("""{"type":"SET_TITLE","id":"7","payload":{"title":"Meine Rechnungen"}}""")
        idle()
        assertEquals("Meine Rechnungen", screen.requireViewById<Toolbar>(R.id.web_toolbar).title)
        assertTrue(shadowOf(webView(screen)).lastEvaluatedJavascript, shadowOf(webView(screen)).lastEvaluatedJavascript.contains("\"id\":\"7\""))

        // An app link opens its screen in the app, through the app's deep links; a phone number the dialer.
        val client = shadowOf(webView(screen)).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView(screen), "elrefen://app.elrefen.example/video/dQw4w9"))
        assertEquals(YoutubePlayerOpenerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(client.shouldOverrideUrlLoading(webView(screen), "tel:+4917612345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aPageThatFailsShowsTheErrorAndRetryLoadsIt() {
        web.unavailableFor = 1
        val screen = openPage(url("contract/42"))

        assertEquals(null, load(screen))
        assertTrue(screen.visible(R.id.web_error))
        assertEquals("This page could not be loaded.", screen.requireViewById<TextView>(R.id.web_error_message).text)

        screen.requireViewById<View>(R.id.web_retry).performClick()
        idle()
        assertTrue(screen.visible(R.id.web_loading))
        assertEquals("<html><body><h1>Contract 42</h1></body></html>", load(screen))
        assertTrue(screen.visible(R.id.web_view))
    }

    @Test
    fun aPageThatNeedsNoAccountLoadsInTheNonAuthenticatedScreen() {
        val screen = openPage(url("legal/terms"), needsAuthentication = false, screen = WebViewNonAuthenticatedActivity::class.java)

        assertEquals("<html><body><h1>Terms</h1></body></html>", load(screen))
        assertTrue(screen.visible(R.id.web_view))
        assertEquals(listOf("/web/legal/terms" to ""), web.served)
    }
}
