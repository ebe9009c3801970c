/*
 * Abstract binding for the media header section. It exposes a click area, poster and logo images,
 * and title, metadata, rating bar, rating text, votes and description views, plus the section that
 * a subclass's setViewModel stores.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout explore_detail_media_header, whose one variable is the section it shows. */
public abstract class ExploreDetailMediaHeaderBinding extends ViewDataBinding {
  public final android.view.View clickArea;
  public final android.widget.ImageView posterView;
  public final android.widget.ImageView logoView;
  public final android.widget.TextView titleView;
  public final android.widget.TextView metadataView;
  /**
   * The implementation fills both the bar and the rating text from the section and gives them one
   * shared visibility flag.
   */
  public final android.widget.RatingBar ratingView;
  public final android.widget.TextView ratingTextView;
  public final android.widget.TextView votesView;
  public final android.widget.TextView descriptionView;
  protected com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader mViewModel;

  protected ExploreDetailMediaHeaderBinding(Object _bindingComponent, View _root, android.view.View clickArea, android.widget.ImageView posterView, android.widget.ImageView logoView, android.widget.TextView titleView, android.widget.TextView metadataView, android.widget.RatingBar ratingView, android.widget.TextView ratingTextView, android.widget.TextView votesView, android.widget.TextView descriptionView) {
    // No local fields, so the section is read only when the bindings run after it is set.
    super(_bindingComponent, _root, 0);
    this.clickArea = clickArea;
    this.posterView = posterView;
    this.logoView = logoView;
    this.titleView = titleView;
    this.metadataView = metadataView;
    this.ratingView = ratingView;
    this.ratingTextView = ratingTextView;
    this.votesView = votesView;
    this.descriptionView = descriptionView;
  }

  public abstract void setViewModel(com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader viewModel);

  public com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader getViewModel() {
    // Null until the first section is set.
    return mViewModel;
  }
}
