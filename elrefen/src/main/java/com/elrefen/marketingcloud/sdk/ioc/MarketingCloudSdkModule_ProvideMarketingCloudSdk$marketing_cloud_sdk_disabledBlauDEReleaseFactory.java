/*
 * Supplies the MarketingCloudSdk binding by delegating to a provides method on
 * MarketingCloudSdkModule that receives a DisabledMarketingCloudSdk. get resolves the disabled SDK
 * from its provider and passes it, with the stored module, to the static provide method. That
 * method calls the module and rejects a null result.
 */
package com.elrefen.marketingcloud.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.sdk.DisabledMarketingCloudSdk;
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingCloudSdkModule_ProvideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDEReleaseFactory implements Factory<MarketingCloudSdk> {
  public final MarketingCloudSdkModule module;

  public final Provider<DisabledMarketingCloudSdk> disabledSdkProvider;

  public MarketingCloudSdkModule_ProvideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDEReleaseFactory(
      MarketingCloudSdkModule module, Provider<DisabledMarketingCloudSdk> disabledSdkProvider) {
    this.module = module;
    this.disabledSdkProvider = disabledSdkProvider;
  }

  @Override
  public MarketingCloudSdk get() {
    // The disabled SDK is resolved on each call, so its lifetime follows its provider's scope.
    return provideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDERelease(module, disabledSdkProvider.get());
  }

  public static MarketingCloudSdkModule_ProvideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDEReleaseFactory create(
      MarketingCloudSdkModule module, Provider<DisabledMarketingCloudSdk> disabledSdkProvider) {
    return new MarketingCloudSdkModule_ProvideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDEReleaseFactory(module, disabledSdkProvider);
  }

  public static MarketingCloudSdk provideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDERelease(
      MarketingCloudSdkModule instance, DisabledMarketingCloudSdk disabledSdk) {
    // checkNotNullFromProvides throws if the module method returns null, so a MarketingCloudSdk
    // obtained here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingCloudSdk$marketing_cloud_sdk_disabledBlauDERelease(disabledSdk));
  }
}
