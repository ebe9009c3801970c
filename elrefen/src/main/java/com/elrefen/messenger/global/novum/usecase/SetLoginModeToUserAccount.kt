/*
 * Records a login mode on the active user account and saves it through the multi-account
 * repository, returning a promise for completion. Accounts are read synchronously on the calling
 * thread; finding, updating and saving then run on the computation executor.
 */
package com.elrefen.messenger.global.novum.usecase

import com.annimon.stream.Stream
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.deferred.resolve
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts

open class SetLoginModeToUserAccount(
    private val getUserAccounts: GetUserAccounts,
    private val multiAccountRepository: MultiAccountRepository,
    private val deferredFactory: DeferredFactory
) {

    open operator fun invoke(loginMode: LoginMode): Promise<Void, Exception, Void> {
        val deferred: Deferred<Void, Exception, Void> = deferredFactory.build()

        // Only the first active account gets the mode; the deferred resolves once it is saved, or
        // at once when no account is active.
        deferredFactory.resolve<List<UserAccount>, Exception>(getUserAccounts.executeSync())
            .filter(PromiseScheduler.Executor.Computation, { userAccounts: List<UserAccount> ->
                val userAccount: UserAccount? = Stream.of(userAccounts)
                    .filter { it.isActive }
                    .findFirst()
                    .orElse(null)
                if (userAccount != null) {
                    // The mode is set on the in-memory account object before the update call, and
                    // that whole object is passed to the update.
                    userAccount.loginMode = loginMode
                    multiAccountRepository.updateLoginModeForUserAccount(userAccount)
                }
                deferred.resolve(null)
            }, { e: Exception -> deferred.reject(e) })

        // The deferred is returned at once and the computation step may not have run yet, so
        // callers must wait on it rather than assume the mode is already saved.
        return deferred
    }
}
