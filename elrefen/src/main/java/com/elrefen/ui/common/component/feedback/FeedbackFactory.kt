package com.elrefen.ui.common.component.feedback

import telefonica.de.blau.R
import androidx.annotation.StringRes
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise

open class FeedbackFactory(
    private val deferredFactory: DeferredFactory,
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider
) {
    enum class Result {
        POSITIVE, NEGATIVE, CANCEL, DISMISS
    }

    open fun show(
        @StringRes titleId: Int?,
        @StringRes messageId: Int,
        @StringRes positiveActionId: Int? = null,
        @StringRes negativeActionId: Int? = null,
        dismissible: Boolean = true
    ): Promise<Result, Void, Void> {
        // A null titleId means the dialog has no title. The message is always required.
        val titleText = if (titleId != null) resourceProvider.getString(titleId) else null
        val messageText = resourceProvider.getString(messageId)
        val positiveText = positiveActionId?.let { resourceProvider.getString(it) }
        val negativeText = negativeActionId?.let { resourceProvider.getString(it) }
        return show(titleText, messageText, positiveText, negativeText, dismissible)
    }

    /**
     * dismissible sets whether back press or an outside tap can cancel the dialog.
     */
    open fun show(
        title: String?,
        message: CharSequence,
        positiveButton: String?,
        negativeButton: String?,
        dismissible: Boolean
    ): Promise<Result, Void, Void> {
        // A positive button is always shown. It falls back to the generic OK string.
        val appliedPositiveButton = positiveButton
            ?: resourceProvider.getString(R.string.dialog_generic_option_ok)
        // The promise is resolved by whichever listener fires. A button tap or a cancel also
        // dismisses the dialog, so resolve can be called again with DISMISS.
        val deferred = deferredFactory.build<Result, Void, Void>()
        // apply keeps the builder chain while setting a title only when one is given.
        feedbackProvider.alertDialog(message).apply {
            title?.let { setTitle(it) }
        }
            .setPositiveButton(appliedPositiveButton) { _, _ -> deferred.resolve(Result.POSITIVE) }
            .setNegativeButton(negativeButton) { _, _ -> deferred.resolve(Result.NEGATIVE) }
            .setOnCancelListener { deferred.resolve(Result.CANCEL) }
            .setOnDismissListener { deferred.resolve(Result.DISMISS) }
            .setCancelable(dismissible)
            .show()
        return deferred
    }
}
