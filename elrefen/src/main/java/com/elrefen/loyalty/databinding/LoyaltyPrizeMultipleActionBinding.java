/*
 * Declares the typed handle for the loyalty_prize_multiple_action layout: it exposes the check box
 * and holds the prize view model, while the subclass decides how the box follows that model.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_prize_multiple_action. */
public abstract class LoyaltyPrizeMultipleActionBinding extends ViewDataBinding {
  public final android.widget.CheckBox checkBox;
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel mViewModel;

  protected LoyaltyPrizeMultipleActionBinding(Object _bindingComponent, View _root, android.widget.CheckBox checkBox) {
    // Reserves one observable slot, which the implementation fills with the prize's selected flag.
    super(_bindingComponent, _root, 1);
    this.checkBox = checkBox;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel getViewModel() {
    return mViewModel;
  }

  public static LoyaltyPrizeMultipleActionBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
