/*
 * Exposes the module's provideOnFourthPlatformApiClientLogout binding as a Factory of the
 * OnFourthPlatformApiClientLogout interface. get() first resolves an
 * OnFourthPlatformApiClientLogoutAdapter. The static helper then asks the module instance held
 * since construction to turn that adapter into the interface type, and rejects a null result.
 */
package com.elrefen.messenger.fourtthplatform.ioc;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.adapter.OnFourthPlatformApiClientLogout;
import com.elrefen.messenger.fourtthplatform.OnFourthPlatformApiClientLogoutAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FourthPlatformApiClientAdapterModule_ProvideOnFourthPlatformApiClientLogoutFactory
    implements
        Factory<OnFourthPlatformApiClientLogout> {
  public final FourthPlatformApiClientAdapterModule module;

  public final Provider<OnFourthPlatformApiClientLogoutAdapter> adapterProvider;

  public FourthPlatformApiClientAdapterModule_ProvideOnFourthPlatformApiClientLogoutFactory(
      FourthPlatformApiClientAdapterModule module,
      Provider<OnFourthPlatformApiClientLogoutAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OnFourthPlatformApiClientLogout get() {
    // The adapter is resolved before the module call, so a failure in the adapter's own
    // dependencies shows up here and the module method never runs.
    OnFourthPlatformApiClientLogoutAdapter adapter = adapterProvider.get();
    return provideOnFourthPlatformApiClientLogout(module, adapter);
  }

  public static FourthPlatformApiClientAdapterModule_ProvideOnFourthPlatformApiClientLogoutFactory
      create(
          FourthPlatformApiClientAdapterModule module,
          Provider<OnFourthPlatformApiClientLogoutAdapter> adapterProvider) {
    return new FourthPlatformApiClientAdapterModule_ProvideOnFourthPlatformApiClientLogoutFactory(
        module, adapterProvider);
  }

  public static OnFourthPlatformApiClientLogout
      provideOnFourthPlatformApiClientLogout(
          FourthPlatformApiClientAdapterModule instance, OnFourthPlatformApiClientLogoutAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOnFourthPlatformApiClientLogout(adapter));
  }
}
