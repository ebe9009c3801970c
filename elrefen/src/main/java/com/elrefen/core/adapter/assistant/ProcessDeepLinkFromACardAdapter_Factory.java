/*
 * Creates ProcessDeepLinkFromACardAdapter objects, each wrapping a
 * ProcessDeepLinkWithWebViewFallback taken from the injected provider, so the adapter behind the
 * assistant module's deep-link binding is backed by the messenger deep-linking logic.
 */
package com.elrefen.core.adapter.assistant;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;

import javax.inject.Provider;

public final class ProcessDeepLinkFromACardAdapter_Factory implements Factory<ProcessDeepLinkFromACardAdapter> {
  public final Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider;

  public ProcessDeepLinkFromACardAdapter_Factory(
      Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider) {
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public ProcessDeepLinkFromACardAdapter get() {
    // The fallback is fetched at call time, not at construction, so building this factory does not
    // require the deep-linking dependency to exist yet.
    return newInstance(fallbackProvider.get());
  }

  public static ProcessDeepLinkFromACardAdapter_Factory create(
      Provider<ProcessDeepLinkWithWebViewFallback> fallbackProvider) {
    return new ProcessDeepLinkFromACardAdapter_Factory(fallbackProvider);
  }

  public static ProcessDeepLinkFromACardAdapter newInstance(
      ProcessDeepLinkWithWebViewFallback fallback) {
    return new ProcessDeepLinkFromACardAdapter(fallback);
  }
}
