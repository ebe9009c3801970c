package com.elrefen.eweb

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.webScreens
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R
import java.io.IOException

/**
 * The app's web screens, served by the app's graph of [signedIn], on its stand-in backend.
 * WebView renders nothing under Robolectric: [load] does the engine's part, fetching the page the
 * app asked for with the cookies the app set, and telling the app's web view client; [post] hands
 * the app's bridge what a page's script posts.
 */
class WebScreen(private val signedIn: SignedInApp) {
    private val http = signedIn.backend.trustingClient(OkHttpClient.Builder().retryOnConnectionFailure(false))

    fun url(path: String) = "https://${signedIn.backend.domain}/web/$path"

    /** The app opens [url] through its UrlNavigator from a screen, then the web screen from the intent it started. */
    fun open(url: String, needsAuthentication: Boolean = true, screen: Class<out WebViewActivity> = WebViewActivity::class.java): WebViewActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        signedIn.webScreens.urlNavigator(from).builder(url).needsAuthentication(needsAuthentication).navigate(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    fun webView(screen: Activity): WebView = screen.requireViewById(R.id.web_view)

    /**
     * The engine loads the page the app last asked for: with the cookies the app set for it, from the
     * backend; the app's web view client hears the page start and finish, or fail. Gives the page.
     */
    fun load(screen: Activity): String? {
        val view = webView(screen)
        val url = shadowOf(view).lastLoadedUrl
        val client = shadowOf(view).webViewClient
        client.onPageStarted(view, url, null)
        val body = try {
            http.newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url).orEmpty())
                .header("User-Agent", view.settings.userAgentString).build())
                .execute().use { it.body!!.string() }
        } catch (e: IOException) {
            client.onReceivedError(view, mainFrame(url), object : WebResourceError() {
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

    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's JavaScript interface that [screen] added to its web view, as the page's script reaches it. */
    fun bridge(screen: Activity) = shadowOf(webView(screen)).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface

    /**
     * The page of [screen] posts [json] through the app's bridge; the app's main thread runs until the
     * app has answered in the page. Gives the answer.
     */
    fun post(screen: Activity, json: String): Map<String, Any?> = answerTo(screen) { bridge(screen).postMessage(json) }

    /**
     * Runs [action], then the app's main thread until the app has answered in the page of [screen].
     * Gives the answer, read back from its JavaScript call.
     */
    fun answerTo(screen: Activity, action: () -> Unit): Map<String, Any?> {
        val view = shadowOf(webView(screen))
        val before = view.lastEvaluatedJavascript
        action()
        val end = System.currentTimeMillis() + 12_000
        while (view.lastEvaluatedJavascript == before && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        val call = view.lastEvaluatedJavascript
            .removePrefix("window.__elrefen_webview_bridge.postMessage(JSON.stringify(").removeSuffix("))")
        @Suppress("UNCHECKED_CAST")
        return Moshi.Builder().build().adapter(Map::class.java).fromJson(call) as Map<String, Any?>
    }
}
