package com.elrefen.messenger.loyalty;

import OKL.Factory;

import com.elrefen.core.adapter.loyalty.RefreshExploreLoyaltyDetailAdapter;
import com.elrefen.loyalty.subscriptionflow.usecase.RefreshExploreLoyaltyDetail;

import dagger.internal.Preconditions;

public final class LoyaltyAppModule_ProvidesRefreshExploreDetailFactory implements Factory<RefreshExploreLoyaltyDetail> {
  public static RefreshExploreLoyaltyDetail providesRefreshExploreDetail(LoyaltyAppModule instance,
      RefreshExploreLoyaltyDetailAdapter adapter) {
    // A null from the module method becomes a NullPointerException here, so callers never receive
    // a null RefreshExploreLoyaltyDetail.
    return Preconditions.checkNotNullFromProvides(instance.providesRefreshExploreDetail(adapter));
  }
}
