/*
 * Shows a loyalty header: the image, plus text for the tag, pre-title, expiration indicator, title
 * and description. The tag, pre-title and expiration indicator are each hidden by their own flag,
 * while the title and description only get text. setViewModel stores the section and requests a
 * rebind through invalidateAll, and executeBindings then applies it.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the section's values to the views tagged binding_N in layout explore_detail_loyalty_header. */
public class ExploreDetailLoyaltyHeaderBindingImpl extends ExploreDetailLoyaltyHeaderBinding {
  private boolean dirty;

  public ExploreDetailLoyaltyHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 1 to 6 hold the image, tag, pre-title, expiration indicator, title and description
    // views, passed in that order to the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private ExploreDetailLoyaltyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
    setRootTag(root);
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
    setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader viewModel) {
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
      // Cleared first, so a change that arrives while binding sets it again and leads to another
      // pass.
      dirty = false;
    }
    com.elrefen.explore.detail.ui.viewmodel.DetailSection.LoyaltyHeader section = mViewModel;
    // Without a section nothing is touched, so the views keep the values of the last section
    // bound.
    if (section == null) return;
    com.elrefen.explore.content.ui.view.databinding.ImageBindingAdaptersKt.setImageViewModel(imageView, section.getImage(), null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(tagView, section.getTag());
    // Each optional text gets its text first and then gone visibility from its flag. For example,
    // a false tag flag hides the tag view whatever its text is.
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(tagView, section.isTagVisible());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(preTitleView, section.getPreTitle());
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(preTitleView, section.isPreTitleVisible());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(expirationIndicatorView, section.getExpirationIndicator());
    com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter.setupGoneVisibility(expirationIndicatorView, section.isExpirationIndicatorVisible());
    // The title and description get no visibility call here, so they stay as the layout sets them.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, section.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, section.getDescription());
  }
}
