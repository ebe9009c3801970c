package com.elrefen.messenger.permissions.action

import com.elrefen.messenger.opencamera.ShowPermissionsFeedbackAdapter
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** The action that tells the user, with a message, that a permission the app asked for was refused. */
open class ShowPermissionsFeedbackDialogActionProvider(private val showPermissionsFeedbackAdapter: ShowPermissionsFeedbackAdapter) {
    open fun provideAction(messageResId: Int) = ActionCommand { showPermissionsFeedbackAdapter.show(messageResId) }
}
