/*
 * Declares the typed handle for the loyalty_subscription_flow_activity layout. It holds the
 * bindings of five included layouts (loading, final error, retry error, content and feedback)
 * along with the flow's view model, and the subclass decides how that model reaches them.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_activity. */
public abstract class LoyaltySubscriptionFlowActivityBinding extends ViewDataBinding {
  public final LoyaltySubscriptionFlowLoadingBinding loading;
  public final LoyaltySubscriptionFlowFinalErrorBinding finalError;
  public final LoyaltySubscriptionFlowRetryErrorBinding retryError;
  public final LoyaltySubscriptionFlowContentBinding content;
  public final LoyaltySubscriptionFlowFeedbackBinding feedback;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowActivityBinding(Object _bindingComponent, View _root, LoyaltySubscriptionFlowLoadingBinding loading, LoyaltySubscriptionFlowFinalErrorBinding finalError, LoyaltySubscriptionFlowRetryErrorBinding retryError, LoyaltySubscriptionFlowContentBinding content, LoyaltySubscriptionFlowFeedbackBinding feedback) {
    // Zero observable slots: this binding watches no observable field of its own.
    super(_bindingComponent, _root, 0);
    // The five included bindings are final and set only here, so a caller can keep references to
    // them for the binding's whole life.
    this.loading = loading;
    this.finalError = finalError;
    this.retryError = retryError;
    this.content = content;
    this.feedback = feedback;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
