/*
 * Builds ShouldUseJavascriptBridge from two use cases, IsCurrentWebViewURLSecure and
 * ShouldTrustUnsecureWebViewsForBridge, and resolves both providers only when get runs. Through
 * those types, the bridge decision depends on a WebBrowser, a SecureUriValidator and a
 * TweakRepository, each of which may be constructed during the same get call.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldUseJavascriptBridge_Factory implements Factory<ShouldUseJavascriptBridge> {
  public final Provider<IsCurrentWebViewURLSecure> secureCheckerProvider;

  public final Provider<ShouldTrustUnsecureWebViewsForBridge> trustUnsecureWebViewsProvider;

  public ShouldUseJavascriptBridge_Factory(
      Provider<IsCurrentWebViewURLSecure> secureCheckerProvider,
      Provider<ShouldTrustUnsecureWebViewsForBridge> trustUnsecureWebViewsProvider) {
    this.secureCheckerProvider = secureCheckerProvider;
    this.trustUnsecureWebViewsProvider = trustUnsecureWebViewsProvider;
  }

  @Override
  public ShouldUseJavascriptBridge get() {
    // The secure-URL checker is resolved first and the trust setting second, and the constructor
    // receives them in that order. Swapping the two arguments would not compile, because their
    // types differ.
    return newInstance(secureCheckerProvider.get(), trustUnsecureWebViewsProvider.get());
  }

  public static ShouldUseJavascriptBridge_Factory create(
      Provider<IsCurrentWebViewURLSecure> secureCheckerProvider,
      Provider<ShouldTrustUnsecureWebViewsForBridge> trustUnsecureWebViewsProvider) {
    return new ShouldUseJavascriptBridge_Factory(secureCheckerProvider, trustUnsecureWebViewsProvider);
  }

  public static ShouldUseJavascriptBridge newInstance(IsCurrentWebViewURLSecure secureChecker,
      ShouldTrustUnsecureWebViewsForBridge trustUnsecureWebViews) {
    return new ShouldUseJavascriptBridge(secureChecker, trustUnsecureWebViews);
  }
}
