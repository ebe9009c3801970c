/*
 * Shows alert dialogs built by feedbackProvider and reports how each one closed as a Result,
 * either through a Deferred the caller can observe or by resuming a suspended coroutine. The
 * showWithPromise overloads resolve string resources or fill in defaults and pass everything down
 * to the CharSequence overload. That overload builds the dialog and hands it to
 * showDeferredDialog. showDeferredDialog wires every close path to one Deferred, so the first
 * event decides the outcome.
 */
package com.elrefen.messenger.global

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import telefonica.de.blau.R

open class FeedbackFactory(
    activityContext: Context,
    private val deferredFactory: DeferredFactory,
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider
) {

    /**
     * The cast runs at construction, so passing a context that is not an Activity throws
     * ClassCastException at once.
     */
    private val activity = activityContext as Activity

    /**
     * Sets the title and buttons on the given builder, shows the dialog, then runs function on the
     * shown AlertDialog. A positive press resolves POSITIVE and a negative press NEGATIVE. A
     * cancel, such as back or an outside touch when cancelable is true, resolves CANCEL, and any
     * other dismissal resolves DISMISS.
     */
    fun showDeferredDialog(
        builder: MaterialAlertDialogBuilder,
        title: String?,
        positiveButton: String?,
        negativeButton: String?,
        cancelable: Boolean,
        function: (mAlertDialog: AlertDialog) -> Unit = {}
    ): Deferred<Result, Void, Void> {
        val deferred = deferredFactory.build<Result, Void, Void>()
        builder
                .setTitle(title)
                .setPositiveButton(positiveButton) { _, _ ->
                    deferred.resolve(Result.POSITIVE)
                }
                .setNegativeButton(negativeButton) { _, _ ->
                    deferred.resolve(Result.NEGATIVE)
                }
                .setOnCancelListener {
                    deferred.resolve(Result.CANCEL)
                }
                .setOnDismissListener {
                    // A button press or a cancel also closes the dialog, so this listener runs
                    // after those too: it answers only a dialog they left unanswered.
                    if (deferred.isPending) deferred.resolve(Result.DISMISS)
                }
                .setCancelable(cancelable)
                .show()
                .also(function)

        // Returned while still pending; the listeners above resolve it later.
        return deferred
    }

    /**
     * Suspends until the dialog closes and returns how it closed; this dialog is always
     * cancelable. The dismiss listener also fires after a button press or a cancel, so each
     * listener checks isActive. This stops a second resume, which would throw, and skips resuming
     * once the caller's coroutine has been cancelled.
     */
    open suspend fun show(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?
    ) = suspendCancellableCoroutine<Result> { continuation: CancellableContinuation<Result> ->
        feedbackProvider.alertDialog(message)
                .setTitle(title)
                .setPositiveButton(positiveButton) { _, _ -> if (continuation.isActive) continuation.resume(Result.POSITIVE) }
                .setNegativeButton(negativeButton) { _, _ -> if (continuation.isActive) continuation.resume(Result.NEGATIVE) }
                .setOnCancelListener { if (continuation.isActive) continuation.resume(Result.CANCEL) }
                .setOnDismissListener { if (continuation.isActive) continuation.resume(Result.DISMISS) }
                .setCancelable(true).show()
    }

    open fun showWithPromise(@StringRes titleId: Int, @StringRes messageId: Int): Promise<Result, Void, Void> {
        return showWithPromise(resourceProvider.getString(titleId), resourceProvider.getString(messageId))
    }

    open fun showWithPromise(title: String, message: String): Promise<Result, Void, Void> {
        // Uses a single OK button from the string resources and no negative button, and the dialog
        // stays dismissible.
        return showWithPromise(title, message, resourceProvider.getString(R.string.dialog_generic_option_ok), null)
    }

    open fun showWithPromise(
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes positiveActionId: Int
    ): Promise<Result, Void, Void> {
        return showWithPromise(
            resourceProvider.getString(titleId),
            resourceProvider.getString(messageId),
            resourceProvider.getString(positiveActionId),
            null,
            true
        )
    }

    open fun showWithPromise(
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes positiveActionId: Int,
        @StringRes negativeActionId: Int,
        dismissible: Boolean
    ): Promise<Result, Void, Void> {
        return showWithPromise(
            resourceProvider.getString(titleId),
            resourceProvider.getString(messageId),
            resourceProvider.getString(positiveActionId),
            resourceProvider.getString(negativeActionId),
            dismissible
        )
    }

    open fun showWithPromise(
        title: String?,
        message: String?,
        positiveButton: String,
        negativeButton: String?
    ): Promise<Result, Void, Void> {
        return showWithPromise(title, message, positiveButton, negativeButton, true)
    }

    open fun showWithPromise(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        dismissible: Boolean
    ): Promise<Result, Void, Void> {
        // The cast to CharSequence? selects the overload that takes a CharSequence message;
        // without it this call would resolve to this same overload and recurse without end.
        return showWithPromise(title, message as CharSequence?, positiveButton, negativeButton, dismissible)
    }

    /**
     * Each showWithPromise overload with a text message ends here, and transformations receives
     * the shown dialog before the Promise is returned.
     */
    open fun showWithPromise(
        title: String?,
        message: CharSequence?,
        positiveButton: String?,
        negativeButton: String?,
        dismissible: Boolean,
        transformations: (alertDialog: AlertDialog) -> Unit = {}
    ): Promise<Result, Void, Void> {
        val builder = feedbackProvider.alertDialog(message)
        return showDeferredDialog(builder, title, positiveButton, negativeButton, dismissible, transformations)
    }

    /**
     * Follows the same flow, but uses a custom view as the dialog body instead of a message.
     */
    open fun showWithPromise(
        view: View,
        title: String?,
        positiveButton: String?,
        negativeButton: String?,
        dismissible: Boolean
    ): Promise<Result, Void, Void> {
        val builder = feedbackProvider.alertDialog(view)
        return showDeferredDialog(builder, title, positiveButton, negativeButton, dismissible)
    }

    /**
     * POSITIVE and NEGATIVE come from the buttons, CANCEL from the cancel listener, and DISMISS
     * from a dismissal that had no earlier answer.
     */
    enum class Result { POSITIVE, NEGATIVE, CANCEL, DISMISS }
}
