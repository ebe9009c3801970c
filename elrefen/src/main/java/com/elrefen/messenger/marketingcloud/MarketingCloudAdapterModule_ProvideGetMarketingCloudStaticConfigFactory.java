/*
 * Dagger factory that produces the GetMarketingCloudStaticConfig port. Each get call first
 * resolves a GetMarketingCloudStaticConfigAdapter from the stored provider, then calls the
 * module's provideGetMarketingCloudStaticConfig through the static method below. The module is
 * fixed for the factory's lifetime.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.GetMarketingCloudStaticConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingCloudAdapterModule_ProvideGetMarketingCloudStaticConfigFactory implements Factory<GetMarketingCloudStaticConfig> {
  public final MarketingCloudAdapterModule module;
  public final Provider<GetMarketingCloudStaticConfigAdapter> adapterProvider;

  public MarketingCloudAdapterModule_ProvideGetMarketingCloudStaticConfigFactory(
      MarketingCloudAdapterModule module,
      Provider<GetMarketingCloudStaticConfigAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetMarketingCloudStaticConfig get() {
    return provideGetMarketingCloudStaticConfig(module, adapterProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the module and provider and resolves nothing.
   */
  public static MarketingCloudAdapterModule_ProvideGetMarketingCloudStaticConfigFactory create(
      MarketingCloudAdapterModule module,
      Provider<GetMarketingCloudStaticConfigAdapter> adapterProvider) {
    return new MarketingCloudAdapterModule_ProvideGetMarketingCloudStaticConfigFactory(module, adapterProvider);
  }

  /**
   * Static, so it can be called without a factory instance. A null from the module method becomes
   * a NullPointerException instead of a null binding.
   */
  public static GetMarketingCloudStaticConfig provideGetMarketingCloudStaticConfig(
      MarketingCloudAdapterModule instance, GetMarketingCloudStaticConfigAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetMarketingCloudStaticConfig(adapter));
  }
}
