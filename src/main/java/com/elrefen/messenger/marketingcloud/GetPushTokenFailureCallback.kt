package com.elrefen.messenger.marketingcloud

import OKL.Nf
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import kotlinx.coroutines.CancellableContinuation

/**
 *  Resumes the continuation with a null token when the request has failed.
 */
internal class GetPushTokenFailureCallback(
    private val continuation: CancellableContinuation<String?>

) : (Nf) -> Unit {
  override fun invoke(failure: Nf) {
    // The failure detail is dropped, so callers only ever see a null token.
    val token = null
    continuation.tryResumeOrElse(token)
  }
}
