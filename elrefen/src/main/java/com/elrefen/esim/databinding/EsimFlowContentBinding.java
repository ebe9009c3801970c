/*
 * Holds the esim_flow_content layout's container view and the flow view model bound to it; a
 * subclass implements setViewModel, and getViewModel returns whatever sits in the protected field.
 */
package com.elrefen.esim.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.ui.EsimFlowViewModel;

/** The binding of layout esim_flow_content, whose one variable is the flow's view model. */
public abstract class EsimFlowContentBinding extends ViewDataBinding {
  /**
   * Set once by the subclass at construction and fixed afterwards.
   */
  public final android.widget.FrameLayout container;
  protected EsimFlowViewModel viewModel;

  protected EsimFlowContentBinding(Object _bindingComponent, View _root, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, 1);
    this.container = container;
  }

  public abstract void setViewModel(EsimFlowViewModel viewModel);

  public EsimFlowViewModel getViewModel() {
    return viewModel;
  }
}
