package com.elrefen.messenger.multiaccount.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.bl.LogoutAttemptError
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.statistics.analytics.LogoutReason

/**
 * Removes an account for good: the current one is logged out with its data wiped; another stored
 * one loses its database and preferences.
 */
interface RemoveAccount {
    fun execute(reason: LogoutReason): Promise<Void, LogoutAttemptError, Void>

    operator fun invoke(account: UserAccount)
}
