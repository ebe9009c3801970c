/*
 * Holds the voucher form's three text inputs, its send button and root layout, together with the
 * voucher flow's view model, which a subclass sets and binds to those views.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_voucher. */
public abstract class LoyaltySubscriptionFlowVoucherBinding extends ViewDataBinding {
  public final com.lordalin.mistica.input.TextInput identityDocumentInput;
  public final com.lordalin.mistica.input.TextInput nameInput;
  public final com.lordalin.mistica.button.ProgressButton sendButton;
  public final com.lordalin.mistica.input.TextInput surnameInput;
  public final android.widget.LinearLayout rootLayout;
  /**
   * Null until setViewModel runs; getViewModel returns it as stored, so callers must handle a null
   * model.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel mViewModel;

  protected LoyaltySubscriptionFlowVoucherBinding(Object _bindingComponent, View _root, com.lordalin.mistica.input.TextInput identityDocumentInput, com.lordalin.mistica.input.TextInput nameInput, com.lordalin.mistica.button.ProgressButton sendButton, com.lordalin.mistica.input.TextInput surnameInput, android.widget.LinearLayout rootLayout) {
    // The third argument lets the base class track up to 8 observable fields, slots 0 to 7, for
    // the subclass's bindings.
    super(_bindingComponent, _root, 8);
    this.identityDocumentInput = identityDocumentInput;
    this.nameInput = nameInput;
    this.sendButton = sendButton;
    this.surnameInput = surnameInput;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel getViewModel() {
    return mViewModel;
  }
}
