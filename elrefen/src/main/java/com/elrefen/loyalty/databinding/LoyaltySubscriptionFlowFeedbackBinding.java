/*
 * Declares the feedback part's binding: the container view it exposes and the flow view model a
 * subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_feedback. */
public abstract class LoyaltySubscriptionFlowFeedbackBinding extends ViewDataBinding {
  public final android.widget.FrameLayout feedbackContainer;
  /**
   * Set by the subclass's setViewModel, null until then.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowFeedbackBinding(Object _bindingComponent, View _root, android.widget.FrameLayout feedbackContainer) {
    // Reserves one observed slot for a subclass to register an observable in.
    super(_bindingComponent, _root, 1);
    this.feedbackContainer = feedbackContainer;
  }

  /**
   * The flow screen calls this with its own view model.
   */
  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
