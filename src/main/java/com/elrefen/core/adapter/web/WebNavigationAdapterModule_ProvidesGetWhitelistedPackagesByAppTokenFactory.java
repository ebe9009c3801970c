/*
 * Supplies GetWhitelistedPackagesByAppToken through WebNavigationAdapterModule, which receives a
 * GetWhitelistedPackagesByAppTokenAdapter and returns the value exposed under that type. It
 * follows the same module-plus-adapter shape as the other web module factories: get() reads
 * adapterProvider, then calls the static helper with the stored module.
 */
package com.elrefen.core.adapter.web;

import common.Factory;

import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebNavigationAdapterModule_ProvidesGetWhitelistedPackagesByAppTokenFactory implements Factory<GetWhitelistedPackagesByAppToken> {
  public final WebNavigationAdapterModule module;

  /**
   * Queried once per get(); the factory holds the provider, not an adapter.
   */
  public final Provider<GetWhitelistedPackagesByAppTokenAdapter> adapterProvider;

  public WebNavigationAdapterModule_ProvidesGetWhitelistedPackagesByAppTokenFactory(
      WebNavigationAdapterModule module,
      Provider<GetWhitelistedPackagesByAppTokenAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetWhitelistedPackagesByAppToken get() {
    return providesGetWhitelistedPackagesByAppToken(module, adapterProvider.get());
  }

  public static WebNavigationAdapterModule_ProvidesGetWhitelistedPackagesByAppTokenFactory create(
      WebNavigationAdapterModule module,
      Provider<GetWhitelistedPackagesByAppTokenAdapter> adapterProvider) {
    return new WebNavigationAdapterModule_ProvidesGetWhitelistedPackagesByAppTokenFactory(module, adapterProvider);
  }

  public static GetWhitelistedPackagesByAppToken providesGetWhitelistedPackagesByAppToken(
      WebNavigationAdapterModule instance,
      GetWhitelistedPackagesByAppTokenAdapter adapter) {
    // A null result from the module method fails here with a NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGetWhitelistedPackagesByAppToken(adapter));
  }
}
