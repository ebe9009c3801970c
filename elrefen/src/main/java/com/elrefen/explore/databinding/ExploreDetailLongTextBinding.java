/*
 * Abstract binding for a long text section, exposing its text view and the section that a
 * subclass's setViewModel stores.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_long_text, whose one variable is the section it shows. */
public abstract class ExploreDetailLongTextBinding extends ViewDataBinding {
  public final android.widget.TextView textView;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText mViewModel;

  protected ExploreDetailLongTextBinding(Object _bindingComponent, View _root, android.widget.TextView textView) {
    // No local fields, so the text is read from the section only when the bindings run.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText getViewModel() {
    return mViewModel;
  }
}
