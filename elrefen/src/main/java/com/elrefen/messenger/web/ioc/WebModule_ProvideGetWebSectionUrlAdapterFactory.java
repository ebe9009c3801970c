/*
 * Makes a GetWebSectionUrl injectable by returning the GetWebSectionUrlAdapter that its provider
 * supplies, typed as the interface. The static create and provide methods let a component wire up
 * the factory, or call the binding without an instance.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetWebSectionUrlAdapter;
import com.elrefen.web.adapter.GetWebSectionUrl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetWebSectionUrlAdapterFactory
    implements Factory<GetWebSectionUrl> {
  public final WebModule module;

  public final Provider<GetWebSectionUrlAdapter> webSectionUrlAdapterProvider;

  public WebModule_ProvideGetWebSectionUrlAdapterFactory(
      WebModule module,
      Provider<GetWebSectionUrlAdapter> webSectionUrlAdapterProvider) {
    this.module = module;
    this.webSectionUrlAdapterProvider = webSectionUrlAdapterProvider;
  }

  @Override
  public GetWebSectionUrl get() {
    return provideGetWebSectionUrlAdapter(module, webSectionUrlAdapterProvider.get());
  }

  public static WebModule_ProvideGetWebSectionUrlAdapterFactory create(WebModule module,
      Provider<GetWebSectionUrlAdapter> webSectionUrlAdapterProvider) {
    // Only stores the two arguments; nothing is resolved until get is called.
    return new WebModule_ProvideGetWebSectionUrlAdapterFactory(module, webSectionUrlAdapterProvider);
  }

  public static GetWebSectionUrl provideGetWebSectionUrlAdapter(WebModule module,
      GetWebSectionUrlAdapter adapter) {
    // Null input throws NullPointerException; any other adapter is returned as given.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
