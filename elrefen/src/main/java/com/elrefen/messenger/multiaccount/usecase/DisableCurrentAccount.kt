package com.elrefen.messenger.multiaccount.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.bl.LogoutAttemptError
import com.elrefen.statistics.analytics.LogoutReason

/** Logs the current account out but keeps it among the stored accounts, to come back to it. */
interface DisableCurrentAccount {
    fun execute(reason: LogoutReason): Promise<Void, LogoutAttemptError, Void>
}
