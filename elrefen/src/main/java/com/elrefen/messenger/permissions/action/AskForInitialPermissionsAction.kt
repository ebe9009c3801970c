package com.elrefen.messenger.permissions.action

import android.app.Activity
import com.elrefen.messenger.permissions.InitialPermissionsManager
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Asks the system for the next start-up permissions still to be asked. */
class AskForInitialPermissionsAction(
    private val activity: Activity,
    private val initialPermissionsManager: InitialPermissionsManager
) : ActionCommand {
    override fun execute() = initialPermissionsManager.askForInitialPermissions(activity)
}
