/*
 * Dagger factory that binds the loyalty subscription flow's OpenUrl use case to whatever
 * LoyaltyAppModule.providesOpenUrl returns for a LoyaltyOpenUrlAdapter. The module instance is
 * fixed when the factory is made, and the adapter is fetched from its provider on every get call.
 */
package com.elrefen.messenger.loyalty;

import dagger.internal.Factory;

import com.elrefen.core.adapter.loyalty.LoyaltyOpenUrlAdapter;
import com.elrefen.loyalty.subscriptionflow.usecase.OpenUrl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyAppModule_ProvidesOpenUrlFactory implements Factory<OpenUrl> {
  public final LoyaltyAppModule module;
  public final Provider<LoyaltyOpenUrlAdapter> adapterProvider;

  public LoyaltyAppModule_ProvidesOpenUrlFactory(LoyaltyAppModule module,
      Provider<LoyaltyOpenUrlAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenUrl get() {
    return providesOpenUrl(module, adapterProvider.get());
  }

  public static LoyaltyAppModule_ProvidesOpenUrlFactory create(LoyaltyAppModule module,
      Provider<LoyaltyOpenUrlAdapter> adapterProvider) {
    return new LoyaltyAppModule_ProvidesOpenUrlFactory(module, adapterProvider);
  }

  /**
   * Callable without a factory instance. A null result from the module method throws
   * NullPointerException rather than being returned.
   */
  public static OpenUrl providesOpenUrl(LoyaltyAppModule instance, LoyaltyOpenUrlAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesOpenUrl(adapter));
  }
}
