/*
 * Only the multi-account flag reads MultiAccountConfigRepository instead. Only the removal of the
 * current account adds steps of its own, run after the repository's logout promise resolves. The
 * other calls return the repository's value or promise as is.
 */
package com.elrefen.messenger.multiaccount.usecase.ioc

import com.annimon.stream.Optional
import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.bl.LogoutAttemptError
import com.elrefen.messenger.multiaccount.domain.MultiAccountConfigRepository
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount
import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccountWithInvalidCredentials
import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount
import com.elrefen.messenger.multiaccount.usecase.IsMultiAccountEnabled
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount
import com.elrefen.messenger.multiaccount.usecase.SwitchAccount
import com.elrefen.statistics.analytics.LogoutReason

// The multi-account use cases, each a call on the repository.

class DisableCurrentAccountInteractor(private val repository: MultiAccountRepository) : DisableCurrentAccount {
    override fun execute(reason: LogoutReason): Promise<Void, LogoutAttemptError, Void> = repository.disableCurrentAccount(reason)
}

class GetUserAccountsInteractor(private val repository: MultiAccountRepository) : GetUserAccounts {
    override fun executeSync(): List<UserAccount> = repository.userAccountsSync

    override fun execute(): Promise<List<UserAccount>, Void, Void> = repository.userAccounts
}

class HasLoggedAccountInteractor(private val repository: MultiAccountRepository) : HasLoggedAccount {
    /**
     * Asks the repository for a valid logged account, not just any account.
     */
    override fun get(): Boolean = repository.hasValidLoggedAccount()
}

class HasLoggedAccountWithInvalidCredentialsInteractor(private val repository: MultiAccountRepository) :
    HasLoggedAccountWithInvalidCredentials {
    override fun get(): Boolean = repository.hasLoggedAccountWithInvalidCredentials()
}

class InitCurrentAccountInteractor(private val repository: MultiAccountRepository) : InitCurrentAccount {
    override fun executeSync() = repository.initCurrentAccount()
}

class GetPreviouslyLoggedAccountIdInteractor(private val repository: MultiAccountRepository) : GetPreviouslyLoggedAccountId {
    override fun execute(): Optional<String> = repository.previousLoggedAccountId
}

class RemoveAccountInteractor(private val repository: MultiAccountRepository) : RemoveAccount {
    /**
     * The current account, logged out with its data wiped, leaves the stored accounts; the first other stored one, if
     * any, becomes the current one (the repository's fallback account).
     */
    override fun execute(reason: LogoutReason): Promise<Void, LogoutAttemptError, Void> {
        // The id is taken before the logout, so the cleanup below acts on the account that was
        // current when the call began. If none was current, the cleanup is skipped.
        val account = repository.currentAccountIdSync
        // The cleanup runs only when the logout promise resolves. On failure this method removes
        // nothing and makes no account current.
        return repository.removeCurrentAccount(reason).done {
            account.ifPresent { id ->
                repository.removeUserAccount(id)
                // The first remaining account, in the order storage lists them, becomes current.
                // With A and B stored and A removed, B is made current. With none left, nothing is
                // set.
                repository.userAccountsSync.firstOrNull()?.let { repository.setCurrentAccount(it.id, false) }
            }
        }
    }

    /**
     * Removes only the stored entry; unlike execute, nothing is logged out and no other account is
     * made current.
     */
    override fun invoke(account: UserAccount) = repository.removeUserAccount(account.id)
}

class SwitchAccountInteractor(private val repository: MultiAccountRepository) : SwitchAccount {
    override fun execute(userId: String, reason: LogoutReason): Promise<Void, LogoutAttemptError, Void> =
        repository.switchAccount(userId, reason)
}

class IsMultiAccountEnabledInteractor(private val repository: MultiAccountConfigRepository) : IsMultiAccountEnabled {
    override fun executeSync(): Boolean = repository.isMultiAccountEnabled()
}
