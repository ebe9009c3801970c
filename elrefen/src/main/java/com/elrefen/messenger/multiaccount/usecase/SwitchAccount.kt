package com.elrefen.messenger.multiaccount.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.bl.LogoutAttemptError
import com.elrefen.statistics.analytics.LogoutReason

/** Leaves the current account (logged out with the reason) and makes another stored one current. */
interface SwitchAccount {
    fun execute(userId: String, reason: LogoutReason): Promise<Void, LogoutAttemptError, Void>
}
