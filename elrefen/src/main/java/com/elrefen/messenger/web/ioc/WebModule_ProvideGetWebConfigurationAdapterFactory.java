/*
 * Supplies GetWebConfiguration to injected code by returning the GetWebConfigurationAdapter
 * obtained from its provider. The factory keeps only the module and the provider and does not
 * create or cache an adapter, so every get goes back to the provider.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetWebConfigurationAdapter;
import com.elrefen.web.adapter.GetWebConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetWebConfigurationAdapterFactory implements Factory<GetWebConfiguration> {
  public final WebModule module;

  public final Provider<GetWebConfigurationAdapter> webConfigurationAdapterProvider;

  public WebModule_ProvideGetWebConfigurationAdapterFactory(
      WebModule module,
      Provider<GetWebConfigurationAdapter> webConfigurationAdapterProvider) {
    this.module = module;
    this.webConfigurationAdapterProvider = webConfigurationAdapterProvider;
  }

  @Override
  public GetWebConfiguration get() {
    // The provider lookup happens here, and the static method then performs the null check.
    return provideGetWebConfigurationAdapter(module, webConfigurationAdapterProvider.get());
  }

  public static WebModule_ProvideGetWebConfigurationAdapterFactory create(WebModule module,
      Provider<GetWebConfigurationAdapter> webConfigurationAdapterProvider) {
    return new WebModule_ProvideGetWebConfigurationAdapterFactory(module, webConfigurationAdapterProvider);
  }

  public static GetWebConfiguration provideGetWebConfigurationAdapter(WebModule module,
      GetWebConfigurationAdapter adapter) {
    // Returns the same adapter object typed as GetWebConfiguration; null causes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
