package com.elrefen.messenger.global.novum.network.operation

import com.annimon.stream.Optional

/**
 * A login operation's response that may not be ready yet: LoginRepository.checkStatusOrRetry
 * resolves a ready one, and asks again after the suggested delay otherwise.
 */
abstract class RetryableOperationResponse {
    abstract fun getDelayInMilliseconds(): Optional<Long>
    abstract fun getSessionToken(): String?
    abstract fun isReady(): Boolean
}
