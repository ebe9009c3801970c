/*
 * Supplies GetOpenLoyaltySubscriptionFlowIntent objects. Each one is built around the Context that
 * contextProvider returns at the moment get() is called.
 */
package com.elrefen.loyalty.subscriptionflow.navigation;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetOpenLoyaltySubscriptionFlowIntent_Factory
    implements Factory<GetOpenLoyaltySubscriptionFlowIntent> {
  public final Provider<Context> contextProvider;

  public GetOpenLoyaltySubscriptionFlowIntent_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetOpenLoyaltySubscriptionFlowIntent get() {
    // The Context is fetched per call rather than captured in the constructor, so the factory
    // holds only the provider and never a Context.
    return newInstance(contextProvider.get());
  }

  public static GetOpenLoyaltySubscriptionFlowIntent_Factory create(
      Provider<Context> contextProvider) {
    return new GetOpenLoyaltySubscriptionFlowIntent_Factory(contextProvider);
  }

  public static GetOpenLoyaltySubscriptionFlowIntent newInstance(Context context) {
    return new GetOpenLoyaltySubscriptionFlowIntent(context);
  }
}
