/*
 * Callback object that resumes a waiting cancellable coroutine with the push token it receives,
 * using tryResumeOrElse.
 */
package com.elrefen.messenger.liveperson.adapter

import com.lordalin.platform.commons.coroutine.tryResumeOrElse

import kotlinx.coroutines.CancellableContinuation

internal class GetPushTokenSuccessCallback(
    private val continuation: CancellableContinuation<String?>
) : (String) -> Unit {

    override fun invoke(token: String) {
        continuation.tryResumeOrElse(token)
    }
}
