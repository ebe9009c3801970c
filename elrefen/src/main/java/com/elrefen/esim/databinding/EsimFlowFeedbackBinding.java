/*
 * Holds the esim_flow_feedback layout's container view and the flow view model bound to it;
 * setViewModel belongs to a subclass, which must store into viewModel for getViewModel to return
 * it.
 */
package com.elrefen.esim.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.ui.EsimFlowViewModel;

/** The binding of layout esim_flow_feedback, whose one variable is the flow's view model. */
public abstract class EsimFlowFeedbackBinding extends ViewDataBinding {
  /**
   * Final, handed in by the subclass's constructor.
   */
  public final android.widget.FrameLayout container;
  protected EsimFlowViewModel viewModel;

  protected EsimFlowFeedbackBinding(Object _bindingComponent, View _root, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, 1);
    this.container = container;
  }

  public abstract void setViewModel(EsimFlowViewModel viewModel);

  public EsimFlowViewModel getViewModel() {
    return viewModel;
  }
}
