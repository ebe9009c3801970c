/*
 * Declares the prize selection step's binding: a header and a next button inside a root layout,
 * plus the selection view model a subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_experience_prize_selection_step. */
public abstract class LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding extends ViewDataBinding {
  public final com.lordalin.mistica.button.Button nextButton;
  public final android.widget.LinearLayout rootLayout;
  public final com.lordalin.mistica.header.HeaderView subscriptionFlowExperiencePrizeSelectionStep;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding(Object _bindingComponent, View _root, com.lordalin.mistica.button.Button nextButton, android.widget.LinearLayout rootLayout, com.lordalin.mistica.header.HeaderView subscriptionFlowExperiencePrizeSelectionStep) {
    // Zero observed slots, so a subclass can't register observables of its own here.
    super(_bindingComponent, _root, 0);
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.subscriptionFlowExperiencePrizeSelectionStep = subscriptionFlowExperiencePrizeSelectionStep;
  }

  /**
   * The prize selection experience binding calls this with the same view model it holds.
   */
  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel viewModel);

  /**
   * Null until a view model is set.
   */
  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
