/*
 * Exposes methods that page JavaScript in a WebView can call: a base64 PDF invoice string goes
 * straight to webBl, and both end-of-loading calls, with or without a payload, post an end-loading
 * event to the main thread. The start-loading and finish-with-success calls, in both of their
 * forms, do nothing.
 */
package com.elrefen.messenger.ui.activity

import android.webkit.JavascriptInterface
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.web.WebBL
import com.elrefen.web.domain.VivoEndLoadingEventDispatcher

class AndroidHandlerJavascriptInterface(
    private val webBl: WebBL,
    private val jobDispatcher: com.elrefen.commons.concurrent.JobDispatcher,
    private val vivoEndLoadingEventDispatcher: VivoEndLoadingEventDispatcher
) {

    @JavascriptInterface
    fun handler(invoicePdfInBase64: String) {
        // Runs on whichever thread invoked the bridge, with no hop to the main thread.
        webBl.onPdfInvoiceInBase64Received(invoicePdfInBase64)
    }

    @JavascriptInterface
    fun sendStartLoading() {
        // No implementation so far.
    }

    @JavascriptInterface
    fun sendEndLoading() {
        // JavascriptInterface methods run on a WebView background thread, so the event dispatch is
        // moved to the main thread.
        jobDispatcher.postOnMainThread { vivoEndLoadingEventDispatcher.sendEspooEndLoadingEvent() }
    }

    @JavascriptInterface
    fun sendStartLoading(payload: String) {
        // No implementation so far.
    }

    @JavascriptInterface
    fun sendEndLoading(payload: String) {
        // The payload is ignored, so this behaves exactly like the no-argument version.
        jobDispatcher.postOnMainThread { vivoEndLoadingEventDispatcher.sendEspooEndLoadingEvent() }
    }

    @JavascriptInterface
    fun finishWithSuccess() {
        // No implementation so far.
    }

    @JavascriptInterface
    fun finishWithSuccess(payload: String) {
        // No implementation so far.
    }

}
