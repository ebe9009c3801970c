/*
 * Declares the personal data step's binding: a header, email and phone inputs, two consent check
 * boxes and a send button inside a root layout, plus the view model a subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_experience_personal_data_step. */
public abstract class LoyaltySubscriptionFlowExperiencePersonalDataStepBinding extends ViewDataBinding {
  public final com.lordalin.mistica.header.HeaderView headerView;
  public final android.widget.LinearLayout rootLayout;
  public final com.lordalin.mistica.input.CheckBoxInput emailConsentCheckBox;
  public final com.lordalin.mistica.input.TextInput emailInput;
  public final com.lordalin.mistica.input.CheckBoxInput legalRequirementsCheckBox;
  public final com.lordalin.mistica.input.TextInput phoneInput;
  public final com.lordalin.mistica.button.ProgressButton sendButton;
  /**
   * Typed as the experience view model, so the none selection and the prize selection bindings can
   * both pass their own view models to this step.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.ExperienceSubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowExperiencePersonalDataStepBinding(Object _bindingComponent, View _root, com.lordalin.mistica.header.HeaderView headerView, android.widget.LinearLayout rootLayout, com.lordalin.mistica.input.CheckBoxInput emailConsentCheckBox, com.lordalin.mistica.input.TextInput emailInput, com.lordalin.mistica.input.CheckBoxInput legalRequirementsCheckBox, com.lordalin.mistica.input.TextInput phoneInput, com.lordalin.mistica.button.ProgressButton sendButton) {
    // Reserves ten observed slots for a subclass to register view model observables in; any slot
    // it uses must stay below ten.
    super(_bindingComponent, _root, 10);
    this.headerView = headerView;
    this.rootLayout = rootLayout;
    this.emailConsentCheckBox = emailConsentCheckBox;
    this.emailInput = emailInput;
    this.legalRequirementsCheckBox = legalRequirementsCheckBox;
    this.phoneInput = phoneInput;
    this.sendButton = sendButton;
  }

  /**
   * The none selection and prize selection bindings call this whenever their own view model is
   * set.
   */
  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.ExperienceSubscriptionFlowViewModel viewModel);

  /**
   * Null until a view model is set.
   */
  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.ExperienceSubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
