/*
 * Resolves interception content for a dialled number from the cached config alone, with no network
 * wait. It reads the cache first and then triggers a refresh with background network access
 * allowed, so this call always answers from the value read before the refresh. Failures come back
 * as Either.Left: no cache, disabled offline, or number not found.
 */
package com.elrefen.callinterceptor.domain.usecase

import com.lordalin.platform.commons.base.Either
import com.elrefen.callinterceptor.adapter.IsLoggedIn
import com.elrefen.callinterceptor.data.CallInterceptorError
import com.elrefen.callinterceptor.data.CallInterceptorRepository
import com.elrefen.callinterceptor.domain.CallInterceptorConfig
import com.elrefen.callinterceptor.domain.toCollisionApp
import com.elrefen.callinterceptor.domain.toSupportOption

open class GetCallInterceptorConfigOffline(
    private val repository: CallInterceptorRepository,
    private val refreshCallInterceptorConfig: RefreshCallInterceptorConfig,
    private val isLoggedIn: IsLoggedIn,
    private val isCallInterceptorEnabledOffline: IsCallInterceptorEnabledOffline
) {

    open operator fun invoke(phoneNumber: String): Either<CallInterceptorError, CallInterceptorConfig> {
        val cachedConfig = repository.getCachedCallInterceptorConfig()

        // Runs before any check, so a refresh is requested even when the cache is missing or the
        // feature is disabled offline; RefreshCallInterceptorConfig decides whether to fetch.
        refreshCallInterceptorConfig(true)

        // A missing cache is checked first, so a device with no cache reports ConfigNotCached even
        // when the feature is also disabled.
        return when {
            cachedConfig == null -> Either.Left(CallInterceptorError.ConfigNotCached)
            !isCallInterceptorEnabledOffline() -> Either.Left(CallInterceptorError.Disabled)
            else -> {
                // Login state picks which list is searched, so a logged-out user is matched only
                // against loggedOutConfig.
                val loggedInConfigData =
                    if (isLoggedIn()) cachedConfig.loggedInConfig else cachedConfig.loggedOutConfig
                // The number must match exactly and the first hit wins, so later duplicates are
                // ignored and "+1555" will not match "1555".
                loggedInConfigData
                    .firstOrNull { it.number == phoneNumber }
                    ?.let {
                        // collisionApps come from the top level of the cache and are shared by
                        // every number, not taken from the matched entry.
                        Either.Right(
                            CallInterceptorConfig(
                                it.title,
                                it.description,
                                it.callNumberLabel,
                                it.supportOptions.map { it.toSupportOption() },
                                it.alternativeOptions.map { it.toSupportOption() },
                                cachedConfig.collisionApps.map { it.toCollisionApp() }
                            )
                        )
                    }
                    ?: Either.Left(CallInterceptorError.NumberNotFound)
            }
        }
    }
}
