/*
 * Supplies ReadDeviceSupportsEsim by passing a ReadDeviceSupportsEsimAdapter to
 * ApiClientModule.provideReadDeviceSupportsEsim. Unlike the other adapters this module converts
 * here, this one is imported from the esim domain package instead of sitting in the module's own
 * package.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim;
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideReadDeviceSupportsEsimFactory
    implements Factory<ReadDeviceSupportsEsim> {
  public final ApiClientModule module;

  public final Provider<ReadDeviceSupportsEsimAdapter> adapterProvider;

  public ApiClientModule_ProvideReadDeviceSupportsEsimFactory(
      ApiClientModule module, Provider<ReadDeviceSupportsEsimAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ReadDeviceSupportsEsim get() {
    // The adapter comes from its provider at each call, and nothing is resolved when the factory
    // is built.
    return provideReadDeviceSupportsEsim(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideReadDeviceSupportsEsimFactory create(
      ApiClientModule module, Provider<ReadDeviceSupportsEsimAdapter> adapterProvider) {
    return new ApiClientModule_ProvideReadDeviceSupportsEsimFactory(module, adapterProvider);
  }

  public static ReadDeviceSupportsEsim provideReadDeviceSupportsEsim(
      ApiClientModule instance, ReadDeviceSupportsEsimAdapter adapter) {
    // A null module result is rejected with NullPointerException, so callers never see null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideReadDeviceSupportsEsim(adapter));
  }
}
