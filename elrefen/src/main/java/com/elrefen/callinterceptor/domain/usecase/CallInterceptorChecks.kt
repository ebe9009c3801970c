package com.elrefen.callinterceptor.domain.usecase

import com.elrefen.callinterceptor.data.CallInterceptorRepository
import com.elrefen.messenger.util.TimeProvider
import java.time.Instant

/** Whether this build offers the call interceptor at all. */
open class IsCallInterceptorEnabledByBuildConfig {
    open operator fun invoke(): Boolean = true
}

/** Whether the cached config switches the interceptor on, in a build that offers it. */
open class IsCallInterceptorEnabledOffline(
    private val repository: CallInterceptorRepository,
    private val isCallInterceptorEnabledByBuildConfig: IsCallInterceptorEnabledByBuildConfig
) {
    open operator fun invoke(): Boolean =
        isCallInterceptorEnabledByBuildConfig() && repository.getCachedCallInterceptorConfig()?.enabled == true
}

/** Whether a cached config exists and has not expired (its expiration date is ISO-8601). */
open class IsCallInterceptorCachedConfigValid(
    private val repository: CallInterceptorRepository,
    private val timeProvider: TimeProvider
) {
    open operator fun invoke(): Boolean {
        val config = repository.getCachedCallInterceptorConfig() ?: return false
        val expiration = runCatching { Instant.parse(config.expirationDate).toEpochMilli() }.getOrNull() ?: return false
        return expiration > timeProvider.systemCurrentTimeMillis
    }
}

/** Drops the cached config, in a build that offers the interceptor. */
open class ResetCallInterceptorConfig(
    private val repository: CallInterceptorRepository,
    private val isCallInterceptorEnabledByBuildConfig: IsCallInterceptorEnabledByBuildConfig
) {
    open operator fun invoke() {
        if (isCallInterceptorEnabledByBuildConfig()) repository.resetConfig()
    }
}

/** Drops the signed-in user's numbers from the cached config (on logout). */
open class ResetCallInterceptorLoggedInConfig(
    private val repository: CallInterceptorRepository,
    private val isCallInterceptorEnabledByBuildConfig: IsCallInterceptorEnabledByBuildConfig
) {
    open operator fun invoke() {
        if (isCallInterceptorEnabledByBuildConfig()) repository.resetLoggedInConfig()
    }
}
