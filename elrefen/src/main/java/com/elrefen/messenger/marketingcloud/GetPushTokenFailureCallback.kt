package com.elrefen.messenger.marketingcloud

import shared.PushTokenError
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import kotlinx.coroutines.CancellableContinuation

/**
 *  Resumes the continuation with a null token when the request has failed.
 */
internal class GetPushTokenFailureCallback(
    private val continuation: CancellableContinuation<String?>

) : (PushTokenError) -> Unit {
  override fun invoke(failure: PushTokenError) {
    // The failure detail is dropped, so callers only ever see a null token.
    val token = null
    continuation.tryResumeOrElse(token)
  }
}
