package com.elrefen.messenger.marketingcloud

import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with the received push token.
 */
internal class GetPushTokenSuccessCallback(
    private val continuation: CancellableContinuation<String?>
) : (String?) -> Unit {
  override fun invoke(token: String?) {
    // Resumes with the token exactly as received, which may itself be null.
    continuation.tryResumeOrElse(token)
  }
}
