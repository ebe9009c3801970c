package com.elrefen.messenger.multiaccount.storage

import com.annimon.stream.Optional
import com.elrefen.deferred.Promise
import com.elrefen.messenger.multiaccount.domain.model.UserAccount

/** The stored accounts of a multi-account install and which of them is current. */
interface MultiAccountStorage {
    fun saveUserAccountSync(userAccount: UserAccount)
    fun getUserAccountsSync(): List<UserAccount>
    fun removeUserAccountSync(userAccountId: String)
    fun setCurrentAccountIdSync(currentAccountId: String)
    fun getCurrentAccountIdSync(): Optional<String>
    fun clearCurrentAccountIdSync()
    fun getUserAccounts(): Promise<List<UserAccount>, Void, Void>
}
