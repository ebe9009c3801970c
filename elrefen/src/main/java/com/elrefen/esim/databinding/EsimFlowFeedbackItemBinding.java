/*
 * Holds the esim_flow_feedback_item layout's FeedbackScreenView and the flow view model bound to
 * it; a subclass implements setViewModel, and getViewModel reads back the protected field.
 */
package com.elrefen.esim.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.ui.EsimFlowViewModel;

/** The binding of layout esim_flow_feedback_item, whose one variable is the flow's view model. */
public abstract class EsimFlowFeedbackItemBinding extends ViewDataBinding {
  /**
   * Fixed from construction on; the only view of this layout reachable by field.
   */
  public final com.lordalin.mistica.feedback.screen.view.FeedbackScreenView feedbackScreen;
  protected EsimFlowViewModel viewModel;

  protected EsimFlowFeedbackItemBinding(Object _bindingComponent, View _root, com.lordalin.mistica.feedback.screen.view.FeedbackScreenView feedbackScreen) {
    super(_bindingComponent, _root, 1);
    this.feedbackScreen = feedbackScreen;
  }

  public abstract void setViewModel(EsimFlowViewModel viewModel);

  public EsimFlowViewModel getViewModel() {
    return viewModel;
  }
}
