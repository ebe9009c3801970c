/*
 * Adapters answer the PIN screen from the app: logout resets storage and then restarts, the
 * account queries read the account list synchronously, and the open module returns each adapter
 * under its interface.
 */
package com.elrefen.core.adapter.securesession

import android.app.Activity
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndRestartActionCommandAdapter
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.always
import com.elrefen.messenger.login.bl.LogoutBL
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.securesession.adapter.GetUserDataForPin
import com.elrefen.securesession.adapter.HasMoreThanAccountLogged
import com.elrefen.securesession.adapter.Logout
import com.elrefen.statistics.analytics.LogoutReason

/** Logs out from the PIN screen with the reason's analytics, then restarts the app at its start. */
class LogoutAdapter(private val logoutBL: LogoutBL) : Logout {
    override fun executeWithUserInteractionReason(activity: Activity) = logout(activity, LogoutReason.USER_INTERACTION)

    override fun executeWithFailToUnlockReason(activity: Activity) = logout(activity, LogoutReason.FAIL_TO_UNLOCK)

    /**
     * Both public methods differ only in the reason passed on for analytics.
     */
    private fun logout(activity: Activity, reason: LogoutReason) {
        // always runs on the UI scheduler whether the logout promise resolves or fails, so the
        // restart with the given activity happens in either case.
        logoutBL.logoutWithStorageReset(reason)
            .always(PromiseScheduler.View.UI) { _, _, _ -> CloseAllActivitiesAndRestartActionCommandAdapter(activity).invoke() }
    }
}

/** The active account's name and user name (its e-mail), for the PIN screen's label. */
class GetUserDataForPinAdapter(private val getUserAccounts: GetUserAccounts) : GetUserDataForPin {
    override fun invoke(): Pair<String, String> {
        // first throws NoSuchElementException if no account is active, so this may only be called
        // while one is.
        val account = getUserAccounts.executeSync().first { it.isActive }
        // With a null title the user name fills both parts: title null and user name "user1" give
        // ("user1", "user1").
        return Pair(account.title ?: account.userName, account.userName)
    }
}

class HasMoreThanAccountLoggedAdapter(private val getUserAccounts: GetUserAccounts) : HasMoreThanAccountLogged {
    /**
     * Counts every returned account, active or not: two or more give true, while one or none give
     * false.
     */
    override fun invoke(): Boolean = getUserAccounts.executeSync().size > 1
}

open class SecureSessionActivityModule {
    open fun providesLogout(adapter: LogoutAdapter): Logout = adapter

    open fun providesGetUserDataForPin(adapter: GetUserDataForPinAdapter): GetUserDataForPin = adapter

    open fun providesHasMoreThanAccountLogged(adapter: HasMoreThanAccountLoggedAdapter): HasMoreThanAccountLogged = adapter
}
