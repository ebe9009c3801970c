/*
 * Logs in by adding the given credentials as an account in the multi-account repository, and
 * reports the outcome as a promise. The credentials are first wrapped in an already resolved
 * promise. That promise is then piped into addAccount on the immediate executor.
 */
package com.elrefen.messenger.global.login.domain

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.resolve
import com.elrefen.messenger.global.novum.domain.model.LoginProgress
import com.elrefen.messenger.global.novum.domain.model.StatsContext
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository

open class Login(
    private val multiAccountRepository: MultiAccountRepository,
    private val deferredFactory: DeferredFactory,
) {

    open operator fun invoke(credentials: LoginCredentials, statsContext: StatsContext?): Promise<Unit, ElrefenLoginError, LoginProgress> {

        // This when has no else branch, so as an expression it must cover every LoginCredentials
        // subtype the compiler knows of.
        return when (credentials) {
            is AccessCredentials -> deferredFactory.resolve<AccessCredentials, ElrefenLoginError>(credentials)
        }.pipe(PromiseScheduler.Executor.Immediate,
            done = { accessCredentials ->
                multiAccountRepository.addAccount(accessCredentials)
                    .filter(PromiseScheduler.Executor.Immediate, done = { }, fail = { ElrefenLoginError.UNKNOWN })
            },
            fail = {
                deferredFactory.build<Unit, ElrefenLoginError, LoginProgress>().reject(it)
            },
        )
    }
}
