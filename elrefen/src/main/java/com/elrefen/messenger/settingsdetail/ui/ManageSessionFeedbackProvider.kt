/*
 * Builds the confirmation and error dialogs for managing device sessions. Each method resolves
 * localized strings through the resource provider and passes them to the feedback factory. The
 * three suspend methods return the factory's result, so the caller learns which button was
 * pressed. The unknown-error dialog goes through showWithPromise instead, and the method returns
 * nothing to the caller. The class and its methods are open, so subclasses can replace any dialog.
 */
package com.elrefen.messenger.settingsdetail.ui

import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel

import telefonica.de.blau.R

open class ManageSessionFeedbackProvider(
    private val feedbackFactory: FeedbackFactory,
    private val resourceProvider: ResourceProvider
) {

    /**
     * The message string is formatted with the selected session's name, so the user sees which
     * device session is about to be closed.
     */
    open suspend fun showCloseSessionDialog(selectedSession: DeviceSessionViewModel): FeedbackFactory.Result =
        feedbackFactory.show(
            title = "",
            message = resourceProvider.getString(
                R.string.manage_sessions_close_session_message,
                selectedSession.getName()
            ),
            positiveButton = resourceProvider.getString(R.string.manage_sessions_close_confirm),
            negativeButton = resourceProvider.getString(R.string.cancel)
        )

    open suspend fun showCloseAllOtherSessionDialog(): FeedbackFactory.Result =
        feedbackFactory.show(
            title = resourceProvider.getString(R.string.manage_sessions_close_other_title),
            message = resourceProvider.getString(R.string.manage_sessions_close_other_message),
            positiveButton = resourceProvider.getString(R.string.manage_sessions_close_other_confirm),
            negativeButton = resourceProvider.getString(R.string.cancel)
        )

    /**
     * The negative slot holds the retry label, so callers must read a negative result from this
     * dialog as a retry request rather than a cancel.
     */
    open suspend fun showConnectivityErrorDialog(): FeedbackFactory.Result =
        feedbackFactory.show(
            title = resourceProvider.getString(R.string.manage_sessions_error_connection_title),
            message = resourceProvider.getString(R.string.manage_sessions_error_connection_message),
            positiveButton = resourceProvider.getString(R.string.dialog_generic_option_ok),
            negativeButton = resourceProvider.getString(R.string.generic_retry)
        )

    /**
     * This is the only method that is not suspend. Nothing comes back from the factory call, so
     * the caller cannot react to how the dialog is dismissed.
     */
    open fun showUnknownErrorDialog() {
        feedbackFactory.showWithPromise(
            title = resourceProvider.getString(R.string.manage_sessions_error_unknown_title),
            message = resourceProvider.getString(R.string.manage_sessions_error_unknown_message)
        )
    }
}
