/*
 * Provides a GetWebSectionTabIntent from a GetWebSectionTabIntentAdapter. The class and method
 * names say Valoriza, but the code binds the general web section tab intent adapter and returns it
 * unchanged after a null check.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetWebSectionTabIntentAdapter;
import com.elrefen.web.adapter.GetWebSectionTabIntent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetValorizaTabIntentFactory
    implements Factory<GetWebSectionTabIntent> {
  public final WebModule module;

  public final Provider<GetWebSectionTabIntentAdapter> webSectionTabIntentAdapterProvider;

  public WebModule_ProvideGetValorizaTabIntentFactory(
      WebModule module,
      Provider<GetWebSectionTabIntentAdapter> webSectionTabIntentAdapterProvider) {
    this.module = module;
    this.webSectionTabIntentAdapterProvider = webSectionTabIntentAdapterProvider;
  }

  @Override
  public GetWebSectionTabIntent get() {
    // Resolves the adapter at each call rather than holding one instance.
    return provideGetValorizaTabIntent(module, webSectionTabIntentAdapterProvider.get());
  }

  public static WebModule_ProvideGetValorizaTabIntentFactory create(
      WebModule module,
      Provider<GetWebSectionTabIntentAdapter> webSectionTabIntentAdapterProvider) {
    return new WebModule_ProvideGetValorizaTabIntentFactory(module, webSectionTabIntentAdapterProvider);
  }

  public static GetWebSectionTabIntent provideGetValorizaTabIntent(WebModule module,
      GetWebSectionTabIntentAdapter adapter) {
    // Passes the adapter through as the interface type; a null adapter raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
