/*
 * Builds GetTopModeHomeUrlsAdapter instances around a provider of GetTopModeHomeUrls. create() and
 * the constructor store the provider, and get() resolves it and routes the value through
 * newInstance to the adapter constructor.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.config.ioc.GetTopModeHomeUrls;

import javax.inject.Provider;

public final class GetTopModeHomeUrlsAdapter_Factory implements Factory<GetTopModeHomeUrlsAdapter> {
  public final Provider<GetTopModeHomeUrls> urlsProvider;

  public GetTopModeHomeUrlsAdapter_Factory(Provider<GetTopModeHomeUrls> urlsProvider) {
    this.urlsProvider = urlsProvider;
  }

  @Override
  public GetTopModeHomeUrlsAdapter get() {
    // No caching happens here: two get() calls give two separate adapters.
    return newInstance(urlsProvider.get());
  }

  public static GetTopModeHomeUrlsAdapter_Factory create(
      Provider<GetTopModeHomeUrls> urlsProvider) {
    return new GetTopModeHomeUrlsAdapter_Factory(urlsProvider);
  }

  public static GetTopModeHomeUrlsAdapter newInstance(GetTopModeHomeUrls urls) {
    return new GetTopModeHomeUrlsAdapter(urls);
  }
}
