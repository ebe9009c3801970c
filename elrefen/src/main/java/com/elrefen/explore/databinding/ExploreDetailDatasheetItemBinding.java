/*
 * Abstract binding for one datasheet item, with title and text views. The item field holds what
 * getViewModel returns and is filled by a subclass's setViewModel.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_datasheet_item, whose one variable is the section it shows. */
public abstract class ExploreDetailDatasheetItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleView;
  public final android.widget.TextView textView;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item item;

  protected ExploreDetailDatasheetItemBinding(Object _bindingComponent, View _root, android.widget.TextView titleView, android.widget.TextView textView) {
    // Zero local fields, so nothing in the item triggers a rebind by itself; a new item must be
    // set.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.textView = textView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item getViewModel() {
    return item;
  }
}
