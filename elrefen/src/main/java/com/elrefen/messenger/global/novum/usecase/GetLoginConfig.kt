/*
 * Fetches the login configuration for a login mode in three forms: a promise from the repository,
 * a suspending call that turns that promise into an Either, and a one-item Flow built on the
 * suspending call. The two execute overloads differ only in whether a user context and after-login
 * URL are passed; the short one sends null for both.
 */
package com.elrefen.messenger.global.novum.usecase

import com.lordalin.platform.commons.base.Either
import com.elrefen.deferred.Promise
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.domain.LoginRepository
import com.elrefen.messenger.global.novum.domain.model.LoginConfig
import com.elrefen.messenger.global.novum.domain.model.LoginConfigError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class GetLoginConfig(private val loginRepository: LoginRepository) {
    open suspend fun invoke(mode: LoginMode): Either<LoginConfigError, LoginConfig> {
        // The continuation is resumed once, by either done or fail. If the promise never settles,
        // the coroutine stays suspended.
        return suspendCoroutine { continuation ->
            execute(mode)
                .done { loginConfig ->
                    continuation.resume(Either.Right(loginConfig))
                }
                .fail { throwable ->
                    continuation.resume(Either.Left(throwable))
                }
        }
    }

    open suspend fun getStream(mode: LoginMode): Flow<Either<LoginConfigError, LoginConfig>> {
        return flow { emit(invoke(mode)) }
    }

    open fun execute(mode: LoginMode): Promise<LoginConfig, LoginConfigError, Void> = loginRepository.getLoginConfig(
        mode,
        null,
        null
    )

    open fun execute(mode: LoginMode, currentUserContext: String?, afterLoginUrl: String?): Promise<LoginConfig, LoginConfigError, Void> = loginRepository.getLoginConfig(
        mode,
        currentUserContext,
        afterLoginUrl
    )
}
