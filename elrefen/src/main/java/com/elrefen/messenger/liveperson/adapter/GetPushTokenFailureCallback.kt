package com.elrefen.messenger.liveperson.adapter

import shared.PushTokenError

import com.lordalin.platform.commons.coroutine.tryResumeOrElse

import kotlinx.coroutines.CancellableContinuation

internal class GetPushTokenFailureCallback(
    private val continuation: CancellableContinuation<String?>
) : (PushTokenError) -> Unit {

    override fun invoke(error: PushTokenError) {
        // The error detail is dropped; callers only see a missing token.
        continuation.tryResumeOrElse(null)
    }
}
