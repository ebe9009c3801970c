/*
 * Shows web-bridge feedback requests as Android dialogs or snackbars built through
 * FeedbackProvider. Alerts choose a plain or a scrollable dialog by message length, add an
 * optional title and buttons, and are shown at once. Snackbars attach to the given view when one
 * is passed, add an optional action and callback, and are then shown in the style that matches the
 * type.
 */
package com.elrefen.core.adapter.web

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.lordalin.mistica.feedback.SnackbarBuilder
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.web.adapter.FeedbackType
import com.elrefen.web.adapter.ShowFeedback
import telefonica.de.blau.R

class ShowFeedbackAdapter(
  private val context: Context,
  private val feedbackProvider: FeedbackProvider
) : ShowFeedback {

  override fun showAlertFeedback(
    message: String,
    title: String?,
    positiveButton: Pair<String, () -> Unit>?,
    negativeButton: Pair<String, () -> Unit>?,
    cancelable: Boolean,
  ) {
    // Short messages go into a plain dialog, longer ones into a scrollable view
    if (message.length in initialValue..180) {
      // With initialValue at 0 the range is 0..180, so an empty message or a 180-character one
      // stays here, while a 181-character message takes the scrollable branch.
      feedbackProvider.alertDialog(message)
        .apply {
          title?.let { setTitle(it) }
          positiveButton?.let { (label, action) ->
            setPositiveButton(label) { _, _ -> action.invoke() }
          }
          negativeButton?.let { (label, action) ->
            setNegativeButton(label) { _, _ -> action.invoke() }
          }
        }
        .setCancelable(cancelable)
        .show()
    } else {
      feedbackProvider.alertDialog()
        .apply {
          val view = LayoutInflater.from(context).inflate(R.layout.dialog_scrollable_text, null)
          view.findViewById<TextView>(R.id.text)!!.apply {
            text = message
            // ScrollingMovementMethod lets the TextView scroll its own text when the text is
            // taller than the dialog.
            movementMethod = ScrollingMovementMethod.getInstance()
          }
          setView(view)
          title?.let { setTitle(it) }
          positiveButton?.let { (label, action) ->
            setPositiveButton(label) { _, _ -> action.invoke() }
          }
          negativeButton?.let { (label, action) ->
            setNegativeButton(label) { _, _ -> action.invoke() }
          }
        }
        .setCancelable(cancelable)
        .show()
    }
  }

  override fun showSnackBarFeedback(
    message: String,
    type: FeedbackType,
    holder: View?,
    action: Pair<String, () -> Unit>?,
    callback: Snackbar.Callback?,
  ) {
    // Without a holder, the provider builds the snackbar through its overload that takes only the
    // message.
    val snackbarBuilder: SnackbarBuilder = holder?.let {
      feedbackProvider.snackbar(holder, message)
    } ?: feedbackProvider.snackbar(message)

    action?.let {
      snackbarBuilder.withAction(action.first) { action.second.invoke() }
    }

    callback?.let {
      snackbarBuilder.withCallback(callback)
    }

    // Any type other than CRITICAL or INFORMATIVE leaves the built snackbar unshown.
    when (type) {
      FeedbackType.CRITICAL -> snackbarBuilder.showCritical()
      FeedbackType.INFORMATIVE -> snackbarBuilder.showInformative()
      else -> Unit
    }
  }

  /**
   * initialValue sets the lower bound of the message-length range that uses the plain dialog.
   */
  companion object {
    const val initialValue = 0
  }
}
