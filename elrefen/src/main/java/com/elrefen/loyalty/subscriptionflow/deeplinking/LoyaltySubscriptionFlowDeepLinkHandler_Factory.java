/*
 * Supplies LoyaltySubscriptionFlowDeepLinkHandler objects, which need both a ResourceProvider and
 * a SubscriptionFlowNavigation. The two providers are stored by the constructor and are only
 * resolved when get() is called.
 */
package com.elrefen.loyalty.subscriptionflow.deeplinking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.loyalty.subscriptionflow.navigation.SubscriptionFlowNavigation;

import javax.inject.Provider;

public final class LoyaltySubscriptionFlowDeepLinkHandler_Factory
    implements Factory<LoyaltySubscriptionFlowDeepLinkHandler> {
  /**
   * Despite the name, this field is a Provider of ResourceProvider. Calling get() on it yields the
   * ResourceProvider itself.
   */
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<SubscriptionFlowNavigation> subscriptionFlowNavigationProvider;

  public LoyaltySubscriptionFlowDeepLinkHandler_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<SubscriptionFlowNavigation> subscriptionFlowNavigationProvider) {
    this.resourceProvider = resourceProvider;
    this.subscriptionFlowNavigationProvider = subscriptionFlowNavigationProvider;
  }

  @Override
  public LoyaltySubscriptionFlowDeepLinkHandler get() {
    // Java evaluates arguments left to right, so the ResourceProvider is obtained before the
    // navigation. newInstance receives them in the same order the handler constructor takes them.
    return newInstance(resourceProvider.get(), subscriptionFlowNavigationProvider.get());
  }

  public static LoyaltySubscriptionFlowDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<SubscriptionFlowNavigation> subscriptionFlowNavigationProvider) {
    return new LoyaltySubscriptionFlowDeepLinkHandler_Factory(resourceProvider, subscriptionFlowNavigationProvider);
  }

  public static LoyaltySubscriptionFlowDeepLinkHandler newInstance(
      ResourceProvider resourceProvider,
      SubscriptionFlowNavigation subscriptionFlowNavigation) {
    return new LoyaltySubscriptionFlowDeepLinkHandler(resourceProvider, subscriptionFlowNavigation);
  }
}
