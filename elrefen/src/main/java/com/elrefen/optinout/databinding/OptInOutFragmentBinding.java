/*
 * Abstract binding for the opt-in/opt-out screen layout. It holds the button, container and
 * RecyclerView found in that layout, plus two bindable variables: an adapter and a view model. The
 * concrete subclass implements the setters and the binding logic. inflate builds an instance
 * through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.elrefen.optinout.databinding;

import telefonica.de.blau.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordalin.mistica.button.Button;
import com.elrefen.optinout.ui.view.OptInOutViewModel;
import com.elrefen.optinout.ui.view.OptInOutViewModelAdapter;

public abstract class OptInOutFragmentBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  @Bindable
  public OptInOutViewModelAdapter mAdapter;

  @Bindable
  public OptInOutViewModel mViewModel;

  public OptInOutFragmentBinding(Object _bindingComponent, View _root,
      Button button, LinearLayout container, RecyclerView recyclerView) {
    // The 2 is the count of observable fields the subclass watches, local ids 0 and 1.
    super(_bindingComponent, _root, 2);
    this.button = button;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(OptInOutViewModelAdapter adapter);

  public abstract void setViewModel(OptInOutViewModel viewModel);

  public static OptInOutFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptInOutFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // The layout is inflated without a parent and is not attached, so the caller must add the root
    // view.
    return ViewDataBinding.<OptInOutFragmentBinding>inflateInternal(inflater, R.layout.opt_in_out_fragment, null, false, component);
  }
}
