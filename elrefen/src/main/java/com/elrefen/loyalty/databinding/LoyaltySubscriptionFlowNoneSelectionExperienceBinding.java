/*
 * Declares the binding of a flow without prize selection: only the included personal data step,
 * plus the none selection view model a subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_none_selection_experience. */
public abstract class LoyaltySubscriptionFlowNoneSelectionExperienceBinding extends ViewDataBinding {
  /**
   * The included step's own binding; the subclass forwards the view model and lifecycle owner to
   * it.
   */
  public final LoyaltySubscriptionFlowExperiencePersonalDataStepBinding personalDataStep;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowNoneSelectionExperienceBinding(Object _bindingComponent, View _root, LoyaltySubscriptionFlowExperiencePersonalDataStepBinding personalDataStep) {
    // Zero observed slots; all binding happens in the included step.
    super(_bindingComponent, _root, 0);
    this.personalDataStep = personalDataStep;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
