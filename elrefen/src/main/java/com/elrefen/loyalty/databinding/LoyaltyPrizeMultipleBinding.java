/*
 * Declares the typed handle for the loyalty_prize_multiple layout: it exposes the prize text view
 * and holds two models, the prize itself and the selection flow that is told about taps on the
 * row.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_prize_multiple. */
public abstract class LoyaltyPrizeMultipleBinding extends ViewDataBinding {
  public final android.widget.TextView prizeText;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel mViewModel;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel mParentViewModel;

  protected LoyaltyPrizeMultipleBinding(Object _bindingComponent, View _root, android.widget.TextView prizeText) {
    // Reserves one observable slot for the implementation.
    super(_bindingComponent, _root, 1);
    this.prizeText = prizeText;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The flow model set here is the one that the row's tap handler reports the prize to.
   */
  public abstract void setParentViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel parentViewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel getParentViewModel() {
    return mParentViewModel;
  }
}
