/*
 * Shows a media header section across a layout with several root views. executeBindings fills the
 * poster and logo images, title, metadata, rating, rating text, votes and description from the
 * section, and hides the logo, rating and description by their flags. setViewModel stores the
 * section and requests a rebind through invalidateAll.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the section's values to the views tagged binding_N in layout explore_detail_media_header. */
public class ExploreDetailMediaHeaderBindingImpl extends ExploreDetailMediaHeaderBinding {
  private boolean dirty;

  public ExploreDetailMediaHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Nine slots, all of them views: slot 0 is the click area and slots 1 to 8 follow the base
    // constructor's order.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, null));
  }

  private ExploreDetailMediaHeaderBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first root becomes the binding's root, while setRootTag tags every root so that each one
    // leads back to this binding.
    super(bindingComponent, roots[0], (android.view.View) bindings[0], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.RatingBar) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 6 is the binding id of the viewModel variable
    if (variableId != 6) return false;
    setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(6);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the reads, so a setViewModel made during this pass sets it again and
      // schedules another.
      dirty = false;
    }
    com.elrefen.explore.detail.ui.viewmodel.DetailSection.MediaHeader section = mViewModel;
    // Without a section nothing changes, and the views keep whatever was last bound.
    if (section == null) return;
    com.elrefen.explore.content.ui.view.databinding.ImageBindingAdaptersKt.setImageViewModel(posterView, section.getPoster(), null);
    com.elrefen.explore.content.ui.view.databinding.ImageBindingAdaptersKt.setImageViewModel(logoView, section.getLogo(), null);
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(logoView, section.isLogoVisible());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, section.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(metadataView, section.getMetadata());
    // The bar gets the numeric rating directly, and both it and the rating text are gone whenever
    // isRatingVisible is false.
    ratingView.setRating(section.getRatingValue());
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(ratingView, section.isRatingVisible());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(ratingTextView, section.getRatingText());
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(ratingTextView, section.isRatingVisible());
    // The votes and title get no visibility call, so they stay visible or hidden as the layout
    // sets them.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(votesView, section.getVotes());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, section.getDescription());
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(descriptionView, section.isDescriptionVisible());
  }
}
