/*
 * Holds the esim_flow_start_layout views that code reaches by field, two texts and a progress
 * button, with the flow view model bound to them. Unlike the other flow bindings, this one keeps
 * the model in mViewModel, so a subclass's setViewModel must write that field for getViewModel to
 * see it.
 */
package com.elrefen.esim.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.ui.EsimFlowViewModel;

/** The binding of layout esim_flow_start_layout, whose one variable is the flow's view model. */
public abstract class EsimFlowStartLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView contentText;
  public final com.lordalin.mistica.button.ProgressButton actionButton;
  public final android.widget.TextView titleText;
  protected EsimFlowViewModel mViewModel;

  protected EsimFlowStartLayoutBinding(Object _bindingComponent, View _root, android.widget.TextView contentText, com.lordalin.mistica.button.ProgressButton actionButton, android.widget.TextView titleText) {
    super(_bindingComponent, _root, 1);
    this.contentText = contentText;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(EsimFlowViewModel viewModel);

  public EsimFlowViewModel getViewModel() {
    return mViewModel;
  }
}
