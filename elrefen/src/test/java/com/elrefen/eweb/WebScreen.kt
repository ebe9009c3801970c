package com.elrefen.eweb

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.Backend
import telefonica.de.blau.R
import java.io.IOException

/**
 * The web engine of the app's web screens, on the stand-in [backend]. WebView renders nothing under
 * Robolectric: [load] does the engine's part, fetching the page the app asked for with the cookies
 * the app set, and telling the app's web view client.
 */
class WebScreen(backend: Backend) {
    private val http = backend.trustingClient(OkHttpClient.Builder().retryOnConnectionFailure(false))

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
}
