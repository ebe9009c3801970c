/*
 * Binds the marketing cloud GetInstallationId port for Dagger by handing a
 * GetInstallationIdAdapter to MarketingCloudAdapterModule.provideGetInstallationId. get resolves
 * the adapter through its provider on every call, so a new adapter is made each time unless the
 * graph caches it, and passes it with the stored module to the static method.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.GetInstallationId;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingCloudAdapterModule_ProvideGetInstallationIdFactory implements Factory<GetInstallationId> {
  public final MarketingCloudAdapterModule module;
  public final Provider<GetInstallationIdAdapter> adapterProvider;

  public MarketingCloudAdapterModule_ProvideGetInstallationIdFactory(
      MarketingCloudAdapterModule module, Provider<GetInstallationIdAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetInstallationId get() {
    return provideGetInstallationId(module, adapterProvider.get());
  }

  public static MarketingCloudAdapterModule_ProvideGetInstallationIdFactory create(
      MarketingCloudAdapterModule module, Provider<GetInstallationIdAdapter> adapterProvider) {
    return new MarketingCloudAdapterModule_ProvideGetInstallationIdFactory(module, adapterProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null.
   */
  public static GetInstallationId provideGetInstallationId(MarketingCloudAdapterModule instance,
      GetInstallationIdAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetInstallationId(adapter));
  }
}
