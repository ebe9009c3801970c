package com.elrefen.ui.common.component.feedback;

import telefonica.de.blau.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.text.NumberFormat;

/**
 * Builder for a generic, initially indeterminate {@link android.app.ProgressDialog}.
 */
@SuppressWarnings("deprecation")
public class ProgressDialogBuilder {

  /**
   * The dialog is created in the constructor and every with* call changes it directly. build()
   * returns this same instance, so building twice gives one dialog.
   */
  public final ProgressDialog dialog;

  public ProgressDialogBuilder(@NonNull Context context,
                               String message) {
    // The check runs at runtime despite @NonNull and fails before any dialog is constructed.
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be null");
    }
    this.dialog = new ProgressDialog(context, R.style.BaseProgressDialogTheme_ProgressDialogTheme);
    this.dialog.setMessage(message);

    this.dialog.setTitle("");
    // Starts indeterminate. No method here clears it, so determinate progress must be set on the
    // built dialog.
    this.dialog.setIndeterminate(true);
  }

  /**
   * Sets the title to display in the dialog's top panel.
   *
   * @param text Title to display in the dialog's top panel
   */
  public ProgressDialogBuilder withTitle(@NonNull String text) {
    this.dialog.setTitle(text);
    return this;
  }

  /**
   * Sets the title to display in the dialog's top panel.
   *
   * @param textRes Title to display in the dialog
   */
  public ProgressDialogBuilder withTitle(@StringRes int textRes) {
    // Looks the string up through the dialog's own context. An unknown id throws
    // Resources.NotFoundException.
    return withTitle(this.dialog.getContext().getString(textRes));
  }

  /**
   * Sets whether the dialog is cancelable or not.
   *
   * @param cancelable set to {@code true} to let the user cancel the dialog.
   */
  public ProgressDialogBuilder withCancelable(boolean cancelable) {
    this.dialog.setCancelable(cancelable);
    return this;
  }

  /**
   * Sets whether the dialog is canceled when touched outside the window's
   * bounds.
   *
   * @param canceledOnTouchOutside set to {@code true} to allow hiding the dialog when user touches
   *                               outside area.
   */
  public ProgressDialogBuilder withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return this;
  }

  public ProgressDialogBuilder withNegativeButton(@StringRes int textRes,
                                                  @Nullable DialogInterface.OnClickListener listener) {
    // Resolved through the dialog's context, like the title overload.
    return withNegativeButton(this.dialog.getContext().getString(textRes), listener);
  }

  public ProgressDialogBuilder withNegativeButton(@NonNull String text,
                                                  @Nullable DialogInterface.OnClickListener listener) {
    // A later call replaces the earlier negative button text and listener.
    this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    return this;
  }

  /**
   * Switches the dialog to the horizontal progress bar style.
   */
  public ProgressDialogBuilder withHorizontalProgressStyle() {
    this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    return this;
  }

  /**
   * Sets the format of the progress number text.
   */
  public ProgressDialogBuilder withProgressNumberFormat(String format) {
    // The number text only shows in the horizontal style.
    this.dialog.setProgressNumberFormat(format);
    return this;
  }

  /**
   * Sets the format of the progress percentage text.
   *
   * @see #withHorizontalProgressStyle()
   */
  public ProgressDialogBuilder withProgressPercentFormat(NumberFormat format) {
    this.dialog.setProgressPercentFormat(format);
    return this;
  }

  /**
   * Sets a listener to be invoked when the dialog is canceled.
   *
   * @param onCancelListener the listener to be invoked
   * @see #withCancelable(boolean)
   * @see #withCanceledOnTouchOutside(boolean)
   */
  public ProgressDialogBuilder withOnCancelListener(
      @Nullable DialogInterface.OnCancelListener onCancelListener) {
    this.dialog.setOnCancelListener(onCancelListener);
    return this;
  }

  /**
   * Build the {@link ProgressDialog}
   */
  public ProgressDialog build() {
    // The dialog is not shown here, so the caller must call show().
    return dialog;
  }
}
