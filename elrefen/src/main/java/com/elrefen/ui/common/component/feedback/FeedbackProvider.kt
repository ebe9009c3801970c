/*
 * Builds snackbars, toasts, Material alert dialogs, bottom-sheet item lists, progress dialogs and
 * pop-overs from one context, and mostly returns builders so callers can finish and show them. All
 * members are open so subclasses can replace any factory. The only shared state is one pop-over,
 * kept across calls and retargeted instead of rebuilt.
 */
package com.elrefen.ui.common.component.feedback

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lordalin.mistica.feedback.SnackbarBuilder
import com.lordalin.mistica.feedback.popover.PopOver
import com.elrefen.ui.common.component.feedback.bottomsheetmenu.BottomSheetItemListDialogBuilder

open class FeedbackProvider(private val context: Context) {
    /**
     * Created by the first popOver or popOverWithoutReset call and reused after that; both methods
     * move this same instance to the new target view.
     */
    private var currentPopOver: PopOver? = null

    open fun snackbar(view: View, resId: Int) =
        SnackbarBuilder(view, resId)

    open fun snackbar(view: View, text: String) =
        SnackbarBuilder(view, text)

    /**
     * With no view given, the snackbar anchors to the activity's content root, so context must be
     * an Activity or the cast throws ClassCastException.
     */
    open fun snackbar(resId: Int) =
        SnackbarBuilder((context as Activity).findViewById<View>(android.R.id.content), resId)

    open fun snackbar(text: String) =
        SnackbarBuilder((context as Activity).findViewById<View>(android.R.id.content), text)

    /** Shows [feedback] as a long snackbar on its screen; its button, if it has one, runs its action there. */
    open fun showFeedback(feedback: FeedbackBuilder.Feedback) {
        val builder = snackbar(feedback.messageId)
        val action = feedback.action
        val actionTitleId = feedback.actionTitleId
        // The button is added only when both an action and its title are present, and the action
        // runs with feedback.context rather than this provider's context.
        if (action != null && actionTitleId != null) builder.withAction(actionTitleId) { action.execute(feedback.context as Activity) }
        builder.showInformative()
    }

    /**
     * If viewId is not found, findViewById returns null and the snackbar falls back to the content
     * root.
     */
    open fun snackbarWithFallback(text: String, viewId: Int) =
        (context as Activity).findViewById<View>(viewId)?.let { view ->
            SnackbarBuilder(view, text)
        } ?: SnackbarBuilder(context.findViewById<View>(android.R.id.content), text)

    open fun popOverWithoutReset(targetView: View): PopOver {
        if (currentPopOver == null) {
            currentPopOver = PopOver(context, targetView)
        } else {
            // Callers holding an earlier result see that same pop-over move to targetView.
            currentPopOver?.updateCurrentTooltipWithoutReset(targetView)
        }
        return currentPopOver!!
    }

    open fun popOver(targetView: View): PopOver {
        if (currentPopOver == null) {
            currentPopOver = PopOver(context, targetView)
        } else {
            currentPopOver?.updateCurrentTooltip(targetView)
        }
        return currentPopOver!!
    }

    open fun toast(message: String, duration: Int) =
        Toast.makeText(context, message, duration)

    open fun toast(messageId: Int, duration: Int) =
        Toast.makeText(context, messageId, duration)

    open fun alertDialog() = MaterialAlertDialogBuilder(context)

    /** Shows the text briefly. */
    open fun show(text: String) = toast(text, android.widget.Toast.LENGTH_LONG).show()

    open fun alertDialog(@StringRes resId: Int): MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context)
            .setMessage(resId)

    open fun alertDialog(text: String) =
        MaterialAlertDialogBuilder(context)
            .setMessage(text)

    open fun alertDialog(text: CharSequence?) =
        MaterialAlertDialogBuilder(context)
            .setMessage(text)

    open fun alertDialog(contentView: View) =
        MaterialAlertDialogBuilder(context)
            .setView(contentView)

    open fun itemListBottomSheetDialog() = BottomSheetItemListDialogBuilder(context)

    /**
     * The string is resolved here, so an unknown resId throws Resources.NotFoundException before
     * any dialog is built.
     */
    open fun progressDialog(@StringRes resId: Int) =
        ProgressDialogBuilder(context, context.getString(resId))
}
