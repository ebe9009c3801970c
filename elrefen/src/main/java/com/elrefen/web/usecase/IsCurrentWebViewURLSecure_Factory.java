/*
 * Builds IsCurrentWebViewURLSecure from a WebBrowser and a SecureUriValidator, each read from its
 * provider on every get call. ShouldUseJavascriptBridge takes an instance of this type.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.web.SecureUriValidator;
import com.elrefen.web.WebBrowser;

import javax.inject.Provider;

public final class IsCurrentWebViewURLSecure_Factory implements Factory<IsCurrentWebViewURLSecure> {
  public final Provider<WebBrowser> browserProvider;

  public final Provider<SecureUriValidator> validatorProvider;

  public IsCurrentWebViewURLSecure_Factory(Provider<WebBrowser> browserProvider,
      Provider<SecureUriValidator> validatorProvider) {
    this.browserProvider = browserProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public IsCurrentWebViewURLSecure get() {
    // The browser is fetched when get runs, not when the factory is constructed, so each new
    // object holds whichever WebBrowser the provider supplies at that moment.
    return newInstance(browserProvider.get(), validatorProvider.get());
  }

  public static IsCurrentWebViewURLSecure_Factory create(Provider<WebBrowser> browserProvider,
      Provider<SecureUriValidator> validatorProvider) {
    return new IsCurrentWebViewURLSecure_Factory(browserProvider, validatorProvider);
  }

  /**
   * Bypasses the providers entirely for callers that already hold both objects.
   */
  public static IsCurrentWebViewURLSecure newInstance(WebBrowser browser,
      SecureUriValidator validator) {
    return new IsCurrentWebViewURLSecure(browser, validator);
  }
}
