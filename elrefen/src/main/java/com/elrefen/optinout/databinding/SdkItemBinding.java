package com.elrefen.optinout.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.optinout.ui.view.OptInOutSdkViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of sdk_item, one managed SDK's row, and its view model. */
public abstract class SdkItemBinding extends ViewDataBinding {
  public final TextView description;

  public final TextView name;

  public final SwitchMaterial acceptedSwitch;

  public final TextView status;

  @Bindable
  public OptInOutSdkViewModel mViewModel;

  protected SdkItemBinding(Object _bindingComponent, View _root, TextView description, TextView name,
      SwitchMaterial acceptedSwitch, TextView status) {
    super(_bindingComponent, _root, 2);
    this.description = description;
    this.name = name;
    this.acceptedSwitch = acceptedSwitch;
    this.status = status;
  }

  public abstract void setViewModel(OptInOutSdkViewModel viewModel);

  public OptInOutSdkViewModel getViewModel() {
    return mViewModel;
  }
}
