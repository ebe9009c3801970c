/*
 * Abstract binding for the loading layout, exposing its progress view and the screen's view model
 * stored by a subclass.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_loading, whose one variable is the screen's view model. */
public abstract class ExploreDetailLoadingBinding extends ViewDataBinding {
  public final android.view.View progressView;
  protected com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel mViewModel;

  protected ExploreDetailLoadingBinding(Object _bindingComponent, View _root, android.view.View progressView) {
    // One local field slot, which the implementation uses to observe the status under id 0.
    super(_bindingComponent, _root, 1);
    this.progressView = progressView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel getViewModel() {
    return mViewModel;
  }
}
