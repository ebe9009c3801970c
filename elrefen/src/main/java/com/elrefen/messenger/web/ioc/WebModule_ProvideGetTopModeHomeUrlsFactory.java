/*
 * Binds GetTopModeHomeUrls to its adapter: get fetches a GetTopModeHomeUrlsAdapter from the stored
 * provider and returns it through provideGetTopModeHomeUrls, which only null-checks it.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetTopModeHomeUrlsAdapter;
import com.elrefen.web.adapter.GetTopModeHomeUrls;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetTopModeHomeUrlsFactory implements Factory<GetTopModeHomeUrls> {
  public final WebModule module;

  /**
   * Source of the adapter, read once per get call and never at construction time.
   */
  public final Provider<GetTopModeHomeUrlsAdapter> topModeHomeUrlsAdapterProvider;

  public WebModule_ProvideGetTopModeHomeUrlsFactory(
      WebModule module,
      Provider<GetTopModeHomeUrlsAdapter> topModeHomeUrlsAdapterProvider) {
    this.module = module;
    this.topModeHomeUrlsAdapterProvider = topModeHomeUrlsAdapterProvider;
  }

  @Override
  public GetTopModeHomeUrls get() {
    return provideGetTopModeHomeUrls(module, topModeHomeUrlsAdapterProvider.get());
  }

  public static WebModule_ProvideGetTopModeHomeUrlsFactory create(WebModule module,
      Provider<GetTopModeHomeUrlsAdapter> topModeHomeUrlsAdapterProvider) {
    return new WebModule_ProvideGetTopModeHomeUrlsFactory(module, topModeHomeUrlsAdapterProvider);
  }

  public static GetTopModeHomeUrls provideGetTopModeHomeUrls(WebModule module,
      GetTopModeHomeUrlsAdapter adapter) {
    // Returning the adapter itself works because it is assignable to GetTopModeHomeUrls; a null
    // value throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
