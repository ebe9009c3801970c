package com.elrefen.messenger.ui.activity

import android.webkit.JavascriptInterface
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.web.WebBrowser
import com.elrefen.web.bridge.WebMessageReceiver
import com.elrefen.web.usecase.ShouldUseJavascriptBridge

/**
 * Works as a bridge to receive messages via Javascript.
 */
class ElrefenWebViewJavascriptInterface(
  private val webMessageReceiver: WebMessageReceiver,
  private val webBrowser: WebBrowser,
  private val shouldUseJavascriptBridge: ShouldUseJavascriptBridge,
  private val jobDispatcher: JobDispatcher
) {

  /**
   * This method is called from Javascript to send a serialized message.
   *
   * @param action serialized message.
   */
  @JavascriptInterface
  fun postMessage(action: String) {
    // Javascript calls arrive on a WebView background thread, so messages are handled on the main
    // thread.
    jobDispatcher.postOnMainThread { webMessageReceiver.onJsMessageReceived(action) }
  }

  /**
   * This method is executed from Javascript to notify Android when the page has been fully loaded.
   */
  @JavascriptInterface
  fun notifyPageLoaded() {
    // This runs directly on the calling thread, unlike postMessage.
    webBrowser.setPageLoadAsComplete()
  }

  companion object {
    private const val INITIAL_VALUE = 0
  }
}
