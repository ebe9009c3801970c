/*
 * Dagger factory that yields the marketing cloud GetPushToken by giving a GetPushTokenAdapter to
 * the module's provideGetPushToken. The adapter is resolved from the stored provider on each get
 * call. The module is fixed when the factory is built through the constructor or create.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.GetPushToken;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This GetPushToken is com.elrefen.marketingcloud.GetPushToken, not the fcm.domain GetPushToken
 * wrapped by GetPushTokenAdapter. Both share a simple name, so imports must not be mixed up.
 */
public final class MarketingCloudAdapterModule_ProvideGetPushTokenFactory implements Factory<GetPushToken> {
  public final MarketingCloudAdapterModule module;
  public final Provider<GetPushTokenAdapter> adapterProvider;

  public MarketingCloudAdapterModule_ProvideGetPushTokenFactory(
      MarketingCloudAdapterModule module, Provider<GetPushTokenAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetPushToken get() {
    return provideGetPushToken(module, adapterProvider.get());
  }

  public static MarketingCloudAdapterModule_ProvideGetPushTokenFactory create(
      MarketingCloudAdapterModule module, Provider<GetPushTokenAdapter> adapterProvider) {
    return new MarketingCloudAdapterModule_ProvideGetPushTokenFactory(module, adapterProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null, so
   * get never yields null.
   */
  public static GetPushToken provideGetPushToken(MarketingCloudAdapterModule instance,
      GetPushTokenAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetPushToken(adapter));
  }
}
