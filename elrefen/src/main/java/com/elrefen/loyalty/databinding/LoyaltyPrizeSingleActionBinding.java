/*
 * Declares the typed handle for the loyalty_prize_single_action layout: it exposes the radio
 * button and holds the prize view model, while the subclass decides how the button follows that
 * model.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_prize_single_action. */
public abstract class LoyaltyPrizeSingleActionBinding extends ViewDataBinding {
  public final android.widget.RadioButton radioButton;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel mViewModel;

  protected LoyaltyPrizeSingleActionBinding(Object _bindingComponent, View _root, android.widget.RadioButton radioButton) {
    // Reserves one observable slot, which the implementation fills with the prize's selected flag.
    super(_bindingComponent, _root, 1);
    this.radioButton = radioButton;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel getViewModel() {
    return mViewModel;
  }

  public static LoyaltyPrizeSingleActionBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
