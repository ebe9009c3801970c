/*
 * Abstract binding for the loyalty header section. It exposes its image view and five text views
 * (tag, pre-title, expiration indicator, title, description), and keeps the section stored by a
 * subclass's setViewModel.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_loyalty_header, whose one variable is the section it shows. */
public abstract class ExploreDetailLoyaltyHeaderBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView;
  public final android.widget.TextView tagView;
  public final android.widget.TextView preTitleView;
  public final android.widget.TextView expirationIndicatorView;
  public final android.widget.TextView titleView;
  public final android.widget.TextView descriptionView;
  /**
   * Written by setViewModel in the implementation and read by its executeBindings.
   */
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader mViewModel;

  protected ExploreDetailLoyaltyHeaderBinding(Object _bindingComponent, View _root, android.widget.ImageView imageView, android.widget.TextView tagView, android.widget.TextView preTitleView, android.widget.TextView expirationIndicatorView, android.widget.TextView titleView, android.widget.TextView descriptionView) {
    // No local fields, so nothing in the section is observed, and changes show only after the
    // section is set again.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.tagView = tagView;
    this.preTitleView = preTitleView;
    this.expirationIndicatorView = expirationIndicatorView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader getViewModel() {
    // Null until a section is first set.
    return mViewModel;
  }
}
