package com.elrefen.messenger.permissions.action

import android.app.Activity
import com.elrefen.messenger.opencamera.ShowPermissionsFeedbackAdapter
import com.elrefen.ui.common.component.feedback.FeedbackProvider

/** Tells the user on [activity] why a refused permission is needed, with the button to the app's system settings. */
class ShowPermissionsFeedbackDialogAdapter(
    private val activity: Activity,
    private val feedbackProvider: FeedbackProvider,
    private val startSystemSettingsAction: StartSystemSettingsActivityAction
) : ShowPermissionsFeedbackAdapter {
    override fun show(messageId: Int) =
        ShowPermissionsFeedbackAction(activity, messageId, feedbackProvider, startSystemSettingsAction).execute()
}
