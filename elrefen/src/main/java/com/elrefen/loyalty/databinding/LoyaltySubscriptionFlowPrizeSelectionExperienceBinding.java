/*
 * Declares the binding of a flow with prize selection: a view animator holding the prize selection
 * step and the personal data step, plus the selection view model a subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_prize_selection_experience. */
public abstract class LoyaltySubscriptionFlowPrizeSelectionExperienceBinding extends ViewDataBinding {
  /**
   * Its displayed child is the step on screen; the subclass switches it from the view model's
   * step.
   */
  public final android.widget.ViewAnimator stepAnimator;
  public final LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding prizeSelectionStep;
  public final LoyaltySubscriptionFlowExperiencePersonalDataStepBinding personalDataStep;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowPrizeSelectionExperienceBinding(Object _bindingComponent, View _root, android.widget.ViewAnimator stepAnimator, LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding prizeSelectionStep, LoyaltySubscriptionFlowExperiencePersonalDataStepBinding personalDataStep) {
    // One observed slot; the subclass registers the view model's step field in slot 0.
    super(_bindingComponent, _root, 1);
    this.stepAnimator = stepAnimator;
    this.prizeSelectionStep = prizeSelectionStep;
    this.personalDataStep = personalDataStep;
  }

  /**
   * The subclass passes the view model on to both steps as well.
   */
  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
