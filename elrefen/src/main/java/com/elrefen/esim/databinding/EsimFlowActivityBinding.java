package com.elrefen.esim.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.ui.EsimFlowViewModel;

/** The binding of layout esim_flow_activity, whose one variable is the flow's view model. */
public abstract class EsimFlowActivityBinding extends ViewDataBinding {

  protected EsimFlowViewModel viewModel;

  protected EsimFlowActivityBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);

  }

  public abstract void setViewModel(EsimFlowViewModel viewModel);

  public EsimFlowViewModel getViewModel() {
    return viewModel;
  }
}
