/*
 * Builds the command that a logout row runs. Each run creates a new LogoutAction on the activity
 * held by ReturnToOwnProfileAction and tags it as a logout by user interaction.
 */
package com.elrefen.messenger.settings.actions

import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.statistics.analytics.LogoutReason

/** The user's own logout from the screen that [returnToOwnProfileAction] returns from: the current account is removed. */
open class LogoutActionProvider(
    private val removeAccount: RemoveAccount,
    private val killApplicationAction: KillApplicationAndOpenMainScreenAction,
    private val returnToOwnProfileAction: ReturnToOwnProfileAction
) {
    /**
     * No LogoutAction exists until the command runs, so the activity is read at that moment, not
     * when get() is called.
     */
    open fun get() = ActionCommand {
        LogoutAction(returnToOwnProfileAction.activity, removeAccount, killApplicationAction, returnToOwnProfileAction).execute(LogoutReason.USER_INTERACTION)
    }
}
