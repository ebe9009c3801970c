/*
 * On every start and resume of a screen that requires authentication, checks that a logged account
 * still exists, and closes the screen if none does. If an account exists with invalid credentials,
 * that account is removed first. Otherwise the screen is simply asked to return to the main
 * screen.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import OKL.ActivityInjectable
import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.ui.behaviour.AuthenticatedScreen
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccountWithInvalidCredentials
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount
import com.elrefen.statistics.analytics.LogoutReason

class AuthenticatedScreenActivityLifecycleCallback (
    private val hasLoggedAccount: HasLoggedAccount,
    private val hasLoggedAccountWithInvalidCredentials: HasLoggedAccountWithInvalidCredentials,
    private val removeAccount: RemoveAccount,
    private val killApplicationAndOpenMainScreenAction: KillApplicationAndOpenMainScreenAction
) : SimplifiedActivityLifecycleCallback {

    /**
     * Both resume and start run the check, so one activity coming forward can be checked twice.
     */
    override fun onActivityResumed(activity: Activity) {
        handleAuthentication(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        handleAuthentication(activity)
    }

    private fun handleAuthentication(activity: Activity) {
        // Screens that also implement ActivityInjectable are skipped entirely.
        if (activity is AuthenticatedScreen && activity !is ActivityInjectable) {
            if (!hasLoggedAccount.get()) {
                if (hasLoggedAccountWithInvalidCredentials.get()) {
                    // Removal runs asynchronously. On success, the screen is asked to close on the
                    // UI scheduler. On failure, the app is killed and the main screen opened,
                    // unless the error has wasInProgress set.
                    removeAccount
                        .execute(LogoutReason.ACCESSED_SCREEN_THAT_REQUIRES_AUTHENTICATION)
                        .done(PromiseScheduler.View.UI) { activity.onShouldCloseAndReturnToMain() }
                        .fail(PromiseScheduler.View.UI) { error ->
                            if (!error.wasInProgress) {
                                killApplicationAndOpenMainScreenAction.execute()
                            }
                        }
                    // Runs at once, before the removal promise settles, so the done callback acts
                    // on an activity that is already finishing.
                    activity.finish()
                } else {
                    // There is no account with invalid credentials to remove, so the screen only
                    // closes itself.
                    activity.onShouldCloseAndReturnToMain()
                }
            }
        }
    }
}
