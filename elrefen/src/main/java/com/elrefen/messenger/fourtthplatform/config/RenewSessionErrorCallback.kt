/*
 * Completes a suspended session renewal with a failure once the renewal reports an error.
 */
package com.elrefen.messenger.fourtthplatform.config

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.messenger.login.network.GetSessionInfoFailedException
import kotlinx.coroutines.CancellableContinuation

internal class RenewSessionErrorCallback(private val continuation: CancellableContinuation<Either<FourthPlatformApiError, Unit>>) : (GetSessionInfoFailedException) -> Unit {

    override fun invoke(exception: GetSessionInfoFailedException) {
        // Converts the exception to its platform error and passes it as Left to tryResumeOrElse,
        // so the waiting caller receives an Either.
        continuation.tryResumeOrElse(exception.toFourthPlatformApiError().left())
    }
}
