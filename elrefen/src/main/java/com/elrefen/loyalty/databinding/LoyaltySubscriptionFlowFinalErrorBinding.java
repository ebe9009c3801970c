/*
 * Declares the final error part's binding: the container view it exposes and the flow view model a
 * subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_final_error. */
public abstract class LoyaltySubscriptionFlowFinalErrorBinding extends ViewDataBinding {
  public final android.widget.LinearLayout finalErrorContainer;
  /**
   * Set by the subclass's setViewModel, null until then.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowFinalErrorBinding(Object _bindingComponent, View _root, android.widget.LinearLayout finalErrorContainer) {
    // Reserves one observed slot; the subclass registers the view model's status LiveData in slot
    // 0.
    super(_bindingComponent, _root, 1);
    this.finalErrorContainer = finalErrorContainer;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
