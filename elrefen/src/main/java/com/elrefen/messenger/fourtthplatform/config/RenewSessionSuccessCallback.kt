/*
 * Completes a suspended session renewal with success and pairs with RenewSessionErrorCallback on
 * the same continuation type.
 */
package com.elrefen.messenger.fourtthplatform.config

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import kotlinx.coroutines.CancellableContinuation

internal class RenewSessionSuccessCallback(private val continuation: CancellableContinuation<Either<FourthPlatformApiError, Unit>>) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The Unit argument is ignored, and the caller always receives Right(Unit).
        continuation.tryResumeOrElse(Unit.right())
    }
}
