/*
 * Supplies SubscriptionFlowNavigation objects from a Context and a
 * GetOpenLoyaltySubscriptionFlowIntent. Each comes from its own Provider when get() runs.
 */
package com.elrefen.loyalty.subscriptionflow.navigation;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class SubscriptionFlowNavigation_Factory
    implements Factory<SubscriptionFlowNavigation> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the intent helper that is passed as the second constructor argument. get() resolves
   * it after the Context.
   */
  public final Provider<GetOpenLoyaltySubscriptionFlowIntent> getOpenIntentProvider;

  public SubscriptionFlowNavigation_Factory(
      Provider<Context> contextProvider,
      Provider<GetOpenLoyaltySubscriptionFlowIntent> getOpenIntentProvider) {
    this.contextProvider = contextProvider;
    this.getOpenIntentProvider = getOpenIntentProvider;
  }

  @Override
  public SubscriptionFlowNavigation get() {
    // Every call yields a new navigation object. A Context provider that returns different
    // contexts would give each instance a different one.
    return newInstance(contextProvider.get(), getOpenIntentProvider.get());
  }

  public static SubscriptionFlowNavigation_Factory create(
      Provider<Context> contextProvider,
      Provider<GetOpenLoyaltySubscriptionFlowIntent> getOpenIntentProvider) {
    return new SubscriptionFlowNavigation_Factory(contextProvider, getOpenIntentProvider);
  }

  public static SubscriptionFlowNavigation newInstance(
      Context context, GetOpenLoyaltySubscriptionFlowIntent getOpenIntent) {
    return new SubscriptionFlowNavigation(context, getOpenIntent);
  }
}
