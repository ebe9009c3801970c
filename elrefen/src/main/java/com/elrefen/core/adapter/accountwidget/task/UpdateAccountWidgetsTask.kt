/*
 * Runs the account widget update action as a step of both login and session renewal, and marks the
 * task as able to run in the background.
 */
package com.elrefen.core.adapter.accountwidget.task

import com.elrefen.accountwidget.action.UpdateAccountWidgetAction
import com.elrefen.messenger.login.task.LoginTask
import com.elrefen.messenger.login.task.RenewSessionTask
import dagger.Reusable
import javax.inject.Inject

/**
 * Task responsible to update the account widgets.
 */
@Reusable
class UpdateAccountWidgetsTask @Inject constructor(private val action: UpdateAccountWidgetAction) :
    LoginTask, RenewSessionTask {

  override fun canRunInBackground() = true

  override fun execute() = action()
}
