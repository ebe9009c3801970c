/*
 * Declares the content part's binding: the container view it exposes and the flow view model a
 * subclass stores and binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_content. */
public abstract class LoyaltySubscriptionFlowContentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout contentContainer;
  /**
   * Set by the subclass's setViewModel; getViewModel returns it as stored, null until set.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowContentBinding(Object _bindingComponent, View _root, android.widget.FrameLayout contentContainer) {
    // Reserves one observed slot; the subclass registers the view model's status LiveData in slot
    // 0.
    super(_bindingComponent, _root, 1);
    this.contentContainer = contentContainer;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
