/*
 * Supplies a WebResourceProvider by handing a WebResourceProviderAdapter to
 * WebNavigationAdapterModule.provideWebResourceProviderAdapter. The module instance is fixed at
 * construction while the adapter is fetched anew on every get(); the static helper lets the same
 * module call run without a factory.
 */
package com.elrefen.core.adapter.web;

import common.Factory;

import com.elrefen.web.adapter.WebResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebNavigationAdapterModule_ProvideWebResourceProviderAdapterFactory implements Factory<WebResourceProvider> {
  public final WebNavigationAdapterModule module;

  public final Provider<WebResourceProviderAdapter> adapterProvider;

  public WebNavigationAdapterModule_ProvideWebResourceProviderAdapterFactory(
      WebNavigationAdapterModule module,
      Provider<WebResourceProviderAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WebResourceProvider get() {
    return provideWebResourceProviderAdapter(module, adapterProvider.get());
  }

  public static WebNavigationAdapterModule_ProvideWebResourceProviderAdapterFactory create(
      WebNavigationAdapterModule module,
      Provider<WebResourceProviderAdapter> adapterProvider) {
    return new WebNavigationAdapterModule_ProvideWebResourceProviderAdapterFactory(module, adapterProvider);
  }

  public static WebResourceProvider provideWebResourceProviderAdapter(
      WebNavigationAdapterModule instance,
      WebResourceProviderAdapter adapter) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException
    // instead of letting it reach callers as a WebResourceProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideWebResourceProviderAdapter(adapter));
  }
}
