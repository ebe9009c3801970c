/*
 * Deletes the data of each stored account that is not active but is a known user, and leaves the
 * active account and unknown users alone. The returned promise resolves after the removal loop
 * finishes, or rejects with the error passed to the failure callback.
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
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount

open class RemoveAllNotCurrentUsersData(
    private val getUserAccounts: GetUserAccounts,
    private val removeAccount: RemoveAccount,
    private val deferredFactory: DeferredFactory
) {

    operator fun invoke(): Promise<Void, Exception, Void> {
        val deferred: Deferred<Void, Exception, Void> = deferredFactory.build()

        // getUserAccounts runs synchronously on the calling thread before the promise chain
        // exists. Only the filtering and removal move to the computation executor.
        deferredFactory.resolve<List<UserAccount>, Exception>(getUserAccounts.executeSync())
            .filter(PromiseScheduler.Executor.Computation, { userAccounts: List<UserAccount> ->
                Stream.of(userAccounts)
                    .filter { !it.isActive && it.isKnownUser }
                    .forEach { removeAccount(it) }
                deferred.resolve(null)
            }, { e: Exception -> deferred.reject(e) })

        return deferred
    }
}
