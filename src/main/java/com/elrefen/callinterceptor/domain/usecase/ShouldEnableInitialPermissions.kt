/*
 * Adapts an Either-returning enabled check to the IsEnabled promise contract, so permission code
 * can ask whether initial permissions should be enabled. Each call builds a fresh deferred that is
 * already resolved. Right(value) yields that value, and any Left yields false, so the promise is
 * never rejected.
 */
package com.elrefen.callinterceptor.domain.usecase

import com.lordalin.platform.commons.base.Either
import com.elrefen.callinterceptor.data.CallInterceptorError
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.permissions.domain.IsEnabled

open class ShouldEnableInitialPermissions(
    private val deferredFactory: DeferredFactory,
    private val isCallInterceptorEnabled: () -> Either<CallInterceptorError, Boolean>
) : IsEnabled {
    override fun invoke(): Promise<Boolean, Nothing, Unit> {
        val resolveEnabled = { isEnabled: Boolean ->
            deferredFactory.build<Boolean, Nothing, Unit>().resolve(isEnabled)
        }
        // Any error resolves as not enabled
        val resolveDisabled: (CallInterceptorError) -> Promise<Boolean, Nothing, Unit> = {
            deferredFactory.build<Boolean, Nothing, Unit>().resolve(false)
        }
        return isCallInterceptorEnabled().fold(resolveDisabled, resolveEnabled)
    }
}
