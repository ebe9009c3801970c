/*
 * Turns a GetAppBrandAdapter into the GetAppBrand binding through ApiClientModule. get() fetches
 * an adapter from its provider on each call, then routes the module and the adapter through the
 * static provideGetAppBrand, which calls the module method and checks its result.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetAppBrand;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetAppBrandFactory implements Factory<GetAppBrand> {
  public final ApiClientModule module;

  public final Provider<GetAppBrandAdapter> adapterProvider;

  public ApiClientModule_ProvideGetAppBrandFactory(
      ApiClientModule module, Provider<GetAppBrandAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetAppBrand get() {
    return provideGetAppBrand(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetAppBrandFactory create(
      ApiClientModule module, Provider<GetAppBrandAdapter> adapterProvider) {
    return new ApiClientModule_ProvideGetAppBrandFactory(module, adapterProvider);
  }

  public static GetAppBrand provideGetAppBrand(
      ApiClientModule instance, GetAppBrandAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAppBrand(adapter));
  }
}
