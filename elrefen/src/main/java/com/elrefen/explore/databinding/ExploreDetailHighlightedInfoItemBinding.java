/*
 * Abstract binding for one highlighted info item, exposing its title and value views. The item
 * field holds what getViewModel returns until a subclass's setViewModel replaces it.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_highlighted_info_item, whose one variable is the section it shows. */
public abstract class ExploreDetailHighlightedInfoItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleView;
  public final android.widget.TextView valueView;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item item;

  protected ExploreDetailHighlightedInfoItemBinding(Object _bindingComponent, View _root, android.widget.TextView titleView, android.widget.TextView valueView) {
    // Zero local fields, so a changed item shows only after it is set again and the bindings run.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item getViewModel() {
    // Null until setViewModel is first called.
    return item;
  }
}
