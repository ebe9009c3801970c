/*
 * Connects Android WebView callbacks to WebBL. Page-lifecycle events (start, commit visible,
 * finish and history update) are logged and forwarded. Errors are filtered so that only those tied
 * to the main document reach handleRemoteError. A navigation request goes through a short-circuit
 * chain: deep-link handling first, then the external-protocol router, then WebBL for http and file
 * URLs. An SSL error is either let through or cancelled and reported, depending on
 * AreAllCertsAllowed.
 */
package com.elrefen.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lordalin.platform.commons.util.UriParser
import com.elrefen.networking.usecase.AreAllCertsAllowed
import com.elrefen.web.adapter.ProcessDeepLinkFromAWebView
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter
import java.util.Locale

class ElrefenWebViewClient(
    private val externalProtocolRouter: ExternalProtocolRouter,
    private val deepLinkProcessor: ProcessDeepLinkFromAWebView,
    private val webBL: WebBL,
    private val uriParser: UriParser,
    private val logger: WebviewDebugLogger,
    private val areAllCertsAllowed: AreAllCertsAllowed
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // WebBL is told only that the history changed; the URL and the isReload flag are not
        // passed on.
        webBL.onBrowserHistoryUpdate()
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        val message = "Browser event ON PAGE COMMIT VISIBLE received for: $url"
        logger.i(TAG, message)
        webBL.handlePageCommitVisible()
    }

    override fun onPageFinished(view: WebView, url: String) {
        val message = "Browser event ON PAGE FINISHED received for: $url"
        logger.i(TAG, message)
        webBL.handlePageFinished()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val message = "Browser event ON PAGE STARTED received for: $url"
        logger.i(TAG, message)
        // Only the start event passes the URL to WebBL; the commit-visible and finished handlers
        // call WebBL without it.
        webBL.startPageLoad(url)
    }

    /**
     * This older overload only logs. The newer overload's super call forwards main-frame errors
     * here, and that overload already reports them to webBL.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        val message = "Browser event LEGACY ERROR received for: " +
                "$failingUrl, error code: $errorCode, description: $description"
        logger.e(TAG, message)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val message = "Browser event HTTP ERROR loading resource: ${request?.url}: " +
                "error code: ${errorResponse?.statusCode}, description: ${errorResponse?.reasonPhrase}"
        logger.e(TAG, message)
        // HTTP status errors, including those of the main document, are only logged; unlike
        // network and SSL errors they never reach handleRemoteError from this class.
        super.onReceivedHttpError(view, request, errorResponse)
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The setting is checked on every SSL error, so a change to it applies to the next error
        // without rebuilding the client.
        if (areAllCertsAllowed()) {
            logger.e(TAG, "Browser event SSL ERROR received, but BYPASSED due all certs allowed: [$error]")
            handler.proceed()
        } else {
            logger.e(TAG, "Browser event SSL ERROR received, load CANCELLED: [$error]")
            // The load is cancelled before WebBL is told, and WebBL gets the SslError's string
            // form in brackets followed by a fixed suffix.
            handler.cancel()
            val message = "[$error]: Error in SSL"
            webBL.handleRemoteError(message)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val message = "Browser event SHOULD OVERRIDE? url loading received for: $url"
        logger.i(TAG, message)
        // The deep-link processor sees every URL first, after UriParser parses it; when it returns
        // true, the rest of the chain is skipped and the WebView does not load the URL.
        val overrideBecauseOfDeepLink = deepLinkProcessor(uriParser.parse(url))
        val shouldOverride = overrideBecauseOfDeepLink || super.shouldOverrideUrlLoading(view, url) ||
                (
                        if (externalProtocolRouter.isAKnownExternalProtocolUri(url)) {
                            externalProtocolRouter.handle(url, view)
                        } else {
                            when {
                                url.toLowerCase(Locale.getDefault()).startsWith("http") -> webBL.processUrl(url)
                                url.toLowerCase(Locale.getDefault()).startsWith("file") -> webBL.processUrl(url)
                                else -> false
                            }
                        }
                        )
        if (shouldOverride) {
            logger.i(TAG, "SHOULD OVERRIDE url loading on: $view for: $url")
        } else {
            logger.i(TAG, "SHOULD NOT OVERRIDE url loading on: $view, for: $url")
        }
        return shouldOverride
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        logger.e(TAG, "Browser event ERROR loading: ${request?.url}: " +
                "error code: ${error?.errorCode}, description: ${error?.description}")
        super.onReceivedError(view, request, error)

        // Get the errors of the main request only.
        val isErrorMainResource = request?.isForMainFrame == true ||
                (
                        view?.url != null &&
                                view?.url == request?.url?.toString() &&
                                request?.method == "GET" &&
                                error?.errorCode == ERROR_HOST_LOOKUP
                        )
        if (!isErrorMainResource) return

        logger.e(TAG, "Browser event ERROR is for MAIN FRAME")
        // A null error is still reported, with a generic text; otherwise the code in brackets is
        // followed by the description, so code -2 with description "x" gives "[-2]: x".
        val message = if (error == null) {
            "Unknown browser error"
        } else {
            "[${error.errorCode}]: ${error.description}"
        }
        webBL.handleRemoteError(message)
    }

    companion object {
        const val TAG = "ElrefenWebViewClient"
    }

}
