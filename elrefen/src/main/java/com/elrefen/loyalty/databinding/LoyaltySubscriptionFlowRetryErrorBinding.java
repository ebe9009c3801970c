/*
 * Holds the retry error layout's container and retry button, and the view model they are bound to;
 * a subclass supplies setViewModel and the binding logic that reads mViewModel.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_retry_error. */
public abstract class LoyaltySubscriptionFlowRetryErrorBinding extends ViewDataBinding {
  public final android.widget.LinearLayout retryErrorContainer;
  public final android.widget.Button retryButton;
  /**
   * Null until setViewModel runs; protected so the subclass's bindings and click listener read it
   * directly.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowRetryErrorBinding(Object _bindingComponent, View _root, android.widget.LinearLayout retryErrorContainer, android.widget.Button retryButton) {
    // The third argument tells the base class to track one observable field, which the subclass
    // fills at slot 0 with the status LiveData.
    super(_bindingComponent, _root, 1);
    this.retryErrorContainer = retryErrorContainer;
    this.retryButton = retryButton;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
