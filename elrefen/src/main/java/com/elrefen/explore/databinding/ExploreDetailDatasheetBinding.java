/*
 * Abstract binding for one datasheet section and its title view. The section lives in the
 * datasheet field, which getViewModel returns and a subclass's setViewModel fills.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_datasheet, whose one variable is the section it shows. */
public abstract class ExploreDetailDatasheetBinding extends ViewDataBinding {
  public final android.widget.TextView titleView;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet datasheet;

  protected ExploreDetailDatasheetBinding(Object _bindingComponent, View _root, android.widget.TextView titleView) {
    // No local field slots, so the section is bound without observing anything.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet getViewModel() {
    return datasheet;
  }
}
