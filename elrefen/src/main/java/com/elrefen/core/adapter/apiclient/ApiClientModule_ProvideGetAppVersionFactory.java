/*
 * Supplies GetAppVersion by asking ApiClientModule to convert a GetAppVersionAdapter. The module
 * is fixed at construction, while the adapter is requested from its provider at each get(). Both
 * meet in the static provideGetAppVersion, which can also be called without a factory.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetAppVersion;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetAppVersionFactory implements Factory<GetAppVersion> {
  public final ApiClientModule module;

  public final Provider<GetAppVersionAdapter> adapterProvider;

  public ApiClientModule_ProvideGetAppVersionFactory(
      ApiClientModule module, Provider<GetAppVersionAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetAppVersion get() {
    return provideGetAppVersion(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetAppVersionFactory create(
      ApiClientModule module, Provider<GetAppVersionAdapter> adapterProvider) {
    return new ApiClientModule_ProvideGetAppVersionFactory(module, adapterProvider);
  }

  public static GetAppVersion provideGetAppVersion(
      ApiClientModule instance, GetAppVersionAdapter adapter) {
    // A null from the module's provideGetAppVersion makes this throw NullPointerException instead
    // of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAppVersion(adapter));
  }
}
