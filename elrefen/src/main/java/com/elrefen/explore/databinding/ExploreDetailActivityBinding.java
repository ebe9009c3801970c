/*
 * Abstract binding for the detail activity layout; it holds the view model that a subclass stores
 * through setViewModel and returns it from getViewModel.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_activity, whose one variable is the screen's view model. */
public abstract class ExploreDetailActivityBinding extends ViewDataBinding {
  protected com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel mViewModel;

  protected ExploreDetailActivityBinding(Object _bindingComponent, View _root) {
    // Zero local fields, so this binding registers no observables of its own.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel getViewModel() {
    return mViewModel;
  }
}
