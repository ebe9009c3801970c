package com.elrefen.web.adapter

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Two ways to show feedback. A snack bar needs a holder view, an action and a callback. A dialog
 * only needs a message; title and buttons default to null, and it stays cancelable unless
 * cancelable is false.
 */
interface ShowFeedback {

    /**
     * Show a snack bar message.
     *
     * @param[message] not-null to be displayed in the snack bar.
     * @param[type] of feedback, critical or informative.
     * @param[holder] is a View that can be a view in the hierarchy of a certain WebView or Activity context.
     * @param[action] button text and action to be executed when the user clicks on the snack bar button.
     * @param[callback] is notified of the snack bar events, such as when it is shown or dismissed.
     */
    fun showSnackBarFeedback(
        message: String,
        type: FeedbackType,
        holder: View?,
        action: Pair<String, () -> Unit>?,
        callback: Snackbar.Callback?,
    )

    /**
     * Show an alert dialog feedback.
     *
     * @param[message] not-null to be displayed in the alert dialog.
     * @param[title] Title of the feedback dialog.
     * @param[positiveButton] positive button text and action to be executed if pressed.
     * @param[negativeButton] negative button text and action to be executed if pressed.
     * @param[cancelable] indicates if the user can cancel the feedback by tapping on the outside of it. Enabled by
     * default.
     */
    fun showAlertFeedback(
        message: String,
        title: String? = null,
        positiveButton: Pair<String, () -> Unit>? = null,
        negativeButton: Pair<String, () -> Unit>? = null,
        cancelable: Boolean = true,
    )
}
