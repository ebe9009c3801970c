/*
 * Builds CleanWebViewCachesIfNeeded from a ResetWebNavigationState and a WebViewCachesRepository,
 * fetching both from providers when get runs. ResetWebNavigationState itself needs a
 * CookieProcessor and a Context, so one get here can trigger construction of that whole chain.
 */
package com.elrefen.web.usecase;

import di.Factory;

import com.elrefen.web.data.WebViewCachesRepository;

import javax.inject.Provider;

public final class CleanWebViewCachesIfNeeded_Factory implements Factory<CleanWebViewCachesIfNeeded> {
  public final Provider<ResetWebNavigationState> resetStateProvider;

  public final Provider<WebViewCachesRepository> cachesRepositoryProvider;

  public CleanWebViewCachesIfNeeded_Factory(Provider<ResetWebNavigationState> resetStateProvider,
      Provider<WebViewCachesRepository> cachesRepositoryProvider) {
    this.resetStateProvider = resetStateProvider;
    this.cachesRepositoryProvider = cachesRepositoryProvider;
  }

  @Override
  public CleanWebViewCachesIfNeeded get() {
    // The reset use case is resolved before the caches repository. If its provider throws, the
    // repository is never requested.
    return newInstance(resetStateProvider.get(), cachesRepositoryProvider.get());
  }

  public static CleanWebViewCachesIfNeeded_Factory create(
      Provider<ResetWebNavigationState> resetStateProvider,
      Provider<WebViewCachesRepository> cachesRepositoryProvider) {
    return new CleanWebViewCachesIfNeeded_Factory(resetStateProvider, cachesRepositoryProvider);
  }

  public static CleanWebViewCachesIfNeeded newInstance(ResetWebNavigationState resetState,
      WebViewCachesRepository cachesRepository) {
    return new CleanWebViewCachesIfNeeded(resetState, cachesRepository);
  }
}
