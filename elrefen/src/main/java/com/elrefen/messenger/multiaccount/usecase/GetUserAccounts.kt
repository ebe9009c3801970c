package com.elrefen.messenger.multiaccount.usecase

import com.elrefen.deferred.Promise
import com.elrefen.messenger.multiaccount.domain.model.UserAccount

/** The accounts signed in on this device, read on the caller's thread. */
interface GetUserAccounts {
    fun executeSync(): List<UserAccount>

    /** The same accounts, read off the caller's thread. */
    fun execute(): Promise<List<UserAccount>, Void, Void>
}
