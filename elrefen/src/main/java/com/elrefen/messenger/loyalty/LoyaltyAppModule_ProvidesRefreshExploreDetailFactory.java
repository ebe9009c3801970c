/*
 * Dagger factory that obtains a RefreshExploreLoyaltyDetail by passing a
 * RefreshExploreLoyaltyDetailAdapter to the providesRefreshExploreDetail method of the module it
 * holds. The adapter is resolved from its provider on each get call, and the factory itself is
 * built through its constructor.
 */
package com.elrefen.messenger.loyalty;

import dagger.internal.Factory;

import com.elrefen.core.adapter.loyalty.RefreshExploreLoyaltyDetailAdapter;
import com.elrefen.loyalty.subscriptionflow.usecase.RefreshExploreLoyaltyDetail;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyAppModule_ProvidesRefreshExploreDetailFactory implements Factory<RefreshExploreLoyaltyDetail> {
  public final LoyaltyAppModule module;

  public final Provider<RefreshExploreLoyaltyDetailAdapter> adapterProvider;

  public LoyaltyAppModule_ProvidesRefreshExploreDetailFactory(LoyaltyAppModule module, Provider<RefreshExploreLoyaltyDetailAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RefreshExploreLoyaltyDetail get() {
    return providesRefreshExploreDetail(module, adapterProvider.get());
  }

  /**
   * Static, so generated components can call it directly with ready values.
   * checkNotNullFromProvides rejects a null module result with a NullPointerException.
   */
  public static RefreshExploreLoyaltyDetail providesRefreshExploreDetail(LoyaltyAppModule instance,
      RefreshExploreLoyaltyDetailAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesRefreshExploreDetail(adapter));
  }
}
