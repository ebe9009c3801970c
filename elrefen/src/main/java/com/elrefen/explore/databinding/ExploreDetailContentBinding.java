/*
 * Abstract binding for the detail content layout, exposing its action button and the view model
 * that a subclass stores.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_content, whose one variable is the screen's view model. */
public abstract class ExploreDetailContentBinding extends ViewDataBinding {
  public final com.lordalin.mistica.button.Button actionButton;
  protected com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel mViewModel;

  protected ExploreDetailContentBinding(Object _bindingComponent, View _root, com.lordalin.mistica.button.Button actionButton) {
    // One local field slot is reserved, so a subclass can observe one observable, such as a
    // LiveData, under id 0.
    super(_bindingComponent, _root, 1);
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel getViewModel() {
    return mViewModel;
  }
}
