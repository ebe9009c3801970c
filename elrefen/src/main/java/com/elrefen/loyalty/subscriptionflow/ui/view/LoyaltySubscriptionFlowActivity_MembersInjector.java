/*
 * Sets the view field of a LoyaltySubscriptionFlowActivity to the given
 * LoyaltySubscriptionFlowView by writing the field directly.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view;

public final class LoyaltySubscriptionFlowActivity_MembersInjector {
  public static void injectView(
      LoyaltySubscriptionFlowActivity instance, LoyaltySubscriptionFlowView view) {
    instance.view = view;
  }
}
