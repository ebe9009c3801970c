/*
 * Dagger Factory that binds PhoneLineSubscriptionsApiClient to its Impl. It asks the Impl provider
 * for an instance and returns it through the interface type.
 */
package com.elrefen.messenger.settings.data.api;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePhoneLineApiClientFactory implements Factory<PhoneLineSubscriptionsApiClient> {
  public final SettingsModule module;

  public final Provider<PhoneLineSubscriptionsApiClientImpl> implProvider;

  public SettingsModule_ProvidePhoneLineApiClientFactory(SettingsModule module,
      Provider<PhoneLineSubscriptionsApiClientImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PhoneLineSubscriptionsApiClient get() {
    return providePhoneLineApiClient(module, implProvider.get());
  }

  public static SettingsModule_ProvidePhoneLineApiClientFactory create(SettingsModule module,
      Provider<PhoneLineSubscriptionsApiClientImpl> implProvider) {
    return new SettingsModule_ProvidePhoneLineApiClientFactory(module, implProvider);
  }

  public static PhoneLineSubscriptionsApiClient providePhoneLineApiClient(SettingsModule instance,
      PhoneLineSubscriptionsApiClientImpl impl) {
    // The Impl object is returned as is, with no wrapping. checkNotNullFromProvides throws
    // NullPointerException if the provider gave null.
    return Preconditions.checkNotNullFromProvides(impl);
  }
}
