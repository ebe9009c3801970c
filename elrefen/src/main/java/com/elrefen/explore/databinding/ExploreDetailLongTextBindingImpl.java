/*
 * Shows a long text section's text. setViewModel stores the section, notifies observers of
 * property 6 and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings clears the flag and copies the text.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the section's values to the views tagged binding_N in layout explore_detail_long_text. */
public class ExploreDetailLongTextBindingImpl extends ExploreDetailLongTextBinding {
  private boolean dirty;

  public ExploreDetailLongTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are mapped from the tagged views, and slot 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ExploreDetailLongTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[1]);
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
      // False means nothing is pending, and the base class then skips executeBindings.
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 6 is the binding id of the viewModel variable
    if (variableId != 6) return false;
    setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText viewModel) {
    // Stored before invalidateAll, so the coming pass reads the new section.
    this.mViewModel = viewModel;
    notifyPropertyChanged(6);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    com.elrefen.explore.detail.ui.viewmodel.DetailSection.LongText section = mViewModel;
    // A null section clears the text rather than keeping the old one.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, section == null ? null : section.getText());
  }
}
