/*
 * Shows the error feedback view only while the view model's status LiveData holds a retryable
 * error, and sends its button clicks to the view model's retry. Setting the view model, or a
 * change in the observed status, marks the binding dirty and asks for a rebind. executeBindings
 * then clears the flag, observes the current status LiveData, and applies both visibility and the
 * click listener. The dirty flag is only read or written under the instance lock.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel;

/** Shows the retry feedback while the screen's status is a retryable error; its button loads again. */
public class ExploreDetailRetryErrorBindingImpl extends ExploreDetailRetryErrorBinding {
  /**
   * True while a rebind is pending: set by invalidateAll and onFieldChange, cleared at the start
   * of executeBindings.
   */
  private boolean dirty;

  public ExploreDetailRetryErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ExploreDetailRetryErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The layout maps one view, slot 0, and it is handed to the base class as the feedback view.
    super(bindingComponent, root, (com.lordalin.mistica.feedback.error.LoadErrorFeedbackView) bindings[0]);
    setRootTag(root);
    // The first pass binds with no view model, so the view starts gone and with no click listener.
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
    setViewModel((ExploreDetailViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable ExploreDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(6);
    invalidateAll();
  }

  /** The status (local field 0) changed: bind again. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    // Returning true makes the base class schedule the rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the values are read, so a change that arrives during binding sets it again
      // and is not lost.
      dirty = false;
    }
    ExploreDetailViewModel viewModel = mViewModel;
    LiveData<ExploreDetailViewModel.Status> status = viewModel == null ? null : viewModel.getStatus();
    // Observes the current status in slot 0 and replaces any earlier one; a null status stops
    // observing.
    updateLiveDataRegistration(0, status);
    ExploreDetailViewModel.Status value = status == null ? null : status.getValue();
    com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(getRoot(), value != null && value.isRetryError());
    // The lambda captures the local viewModel; a null view model removes the listener.
    feedbackView.setButtonClickListener(viewModel == null ? null : view -> viewModel.onRetry());
  }
}
