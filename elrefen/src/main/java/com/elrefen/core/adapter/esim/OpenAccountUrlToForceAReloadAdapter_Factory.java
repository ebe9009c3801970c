/*
 * Constructs OpenAccountUrlToForceAReloadAdapter around a ProcessDeepLinkWithWebViewFallback
 * resolved from the held provider, with newInstance performing the constructor call.
 */
package com.elrefen.core.adapter.esim;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;

import javax.inject.Provider;

public final class OpenAccountUrlToForceAReloadAdapter_Factory implements Factory<OpenAccountUrlToForceAReloadAdapter> {
  public final Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider;

  public OpenAccountUrlToForceAReloadAdapter_Factory(
      Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider) {
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public OpenAccountUrlToForceAReloadAdapter get() {
    // The fallback use case is looked up on every call, so repeated get() calls each return a
    // newly built adapter.
    return newInstance(fallbackProvider.get());
  }

  public static OpenAccountUrlToForceAReloadAdapter_Factory create(
      Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider) {
    return new OpenAccountUrlToForceAReloadAdapter_Factory(fallbackProvider);
  }

  /**
   * Static entry for callers that already hold the fallback instance.
   */
  public static OpenAccountUrlToForceAReloadAdapter newInstance(
      ProcessDeepLinkWithWebViewFallback fallback) {
    return new OpenAccountUrlToForceAReloadAdapter(fallback);
  }
}
