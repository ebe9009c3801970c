/*
 * Abstract binding for a link button section. It exposes the button and keeps the section that a
 * subclass's setViewModel stores, which getViewModel returns.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_link_button, whose one variable is the section it shows. */
public abstract class ExploreDetailLinkButtonBinding extends ViewDataBinding {
  public final com.lordalin.mistica.button.Button linkButton;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.LinkButton mViewModel;

  protected ExploreDetailLinkButtonBinding(Object _bindingComponent, View _root, com.lordalin.mistica.button.Button linkButton) {
    // No local fields, so the section is read only when the bindings run after a new one is set.
    super(_bindingComponent, _root, 0);
    this.linkButton = linkButton;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.LinkButton viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.LinkButton getViewModel() {
    return mViewModel;
  }
}
