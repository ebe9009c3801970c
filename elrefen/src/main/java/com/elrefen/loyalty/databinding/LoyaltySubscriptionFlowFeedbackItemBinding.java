/*
 * Declares a feedback page's binding: title and subtitle text views and two buttons, plus the
 * feedback view model a subclass binds.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout loyalty_subscription_flow_feedback_item. */
public abstract class LoyaltySubscriptionFlowFeedbackItemBinding extends ViewDataBinding {
  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;
  public final android.widget.Button firstButton;
  public final android.widget.Button secondButton;
  /**
   * The subclass's click listeners read this at click time; it is null until set.
   */
  protected com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel mViewModel;

  protected LoyaltySubscriptionFlowFeedbackItemBinding(Object _bindingComponent, View _root, android.widget.TextView title, android.widget.TextView subtitle, android.widget.Button firstButton, android.widget.Button secondButton) {
    // One observed slot; the subclass registers the first button's loading flag there.
    super(_bindingComponent, _root, 1);
    this.title = title;
    this.subtitle = subtitle;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel viewModel);

  public com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel getViewModel() {
    return mViewModel;
  }
}
