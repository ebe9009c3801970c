/*
 * Builds WebMessageSender from a WebBrowser, a MoshiJson, a WebviewDebugLogger and a
 * ShouldUseJavascriptBridge. The factory holds one javax.inject provider per dependency, resolves
 * them all on each get() and forwards the results to newInstance. Other code can also call
 * newInstance with ready-made objects.
 */
package com.elrefen.web.bridge;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;
import com.elrefen.web.WebBrowser;
import com.elrefen.web.WebviewDebugLogger;
import com.elrefen.web.usecase.ShouldUseJavascriptBridge;

import javax.inject.Provider;

public final class WebMessageSender_Factory implements Factory<WebMessageSender> {
  public final Provider<WebBrowser> webBrowser;

  public final Provider<MoshiJson> moshiJson;

  public final Provider<WebviewDebugLogger> webviewDebugLogger;

  public final Provider<ShouldUseJavascriptBridge> shouldUseJavascriptBridge;

  public WebMessageSender_Factory(Provider<WebBrowser> webBrowser, Provider<MoshiJson> moshiJson,
      Provider<WebviewDebugLogger> webviewDebugLogger,
      Provider<ShouldUseJavascriptBridge> shouldUseJavascriptBridge) {
    this.webBrowser = webBrowser;
    this.moshiJson = moshiJson;
    this.webviewDebugLogger = webviewDebugLogger;
    this.shouldUseJavascriptBridge = shouldUseJavascriptBridge;
  }

  /**
   * When this factory is the provider passed to the NativeEventMessageSender or
   * SessionRenewedMessageSender factories, each of their get() calls also runs this method and so
   * builds a separate WebMessageSender.
   */
  @Override
  public WebMessageSender get() {
    return newInstance(webBrowser.get(), moshiJson.get(), webviewDebugLogger.get(), shouldUseJavascriptBridge.get());
  }

  public static WebMessageSender_Factory create(Provider<WebBrowser> webBrowser,
      Provider<MoshiJson> moshiJson, Provider<WebviewDebugLogger> webviewDebugLogger,
      Provider<ShouldUseJavascriptBridge> shouldUseJavascriptBridge) {
    return new WebMessageSender_Factory(webBrowser, moshiJson, webviewDebugLogger, shouldUseJavascriptBridge);
  }

  /**
   * Argument order follows the constructor; all four types differ, so a mismatch is a compile
   * error.
   */
  public static WebMessageSender newInstance(WebBrowser webBrowser, MoshiJson moshiJson,
      WebviewDebugLogger webviewDebugLogger, ShouldUseJavascriptBridge shouldUseJavascriptBridge) {
    return new WebMessageSender(webBrowser, moshiJson, webviewDebugLogger, shouldUseJavascriptBridge);
  }
}
