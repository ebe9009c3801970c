package com.elrefen.messenger.global.novum.network.operation

import com.annimon.stream.Optional
import com.squareup.moshi.Json
import java.util.concurrent.TimeUnit

/**
 * Base class for API operation responses that can be async.
 * Determination of readiness is based on the presence of [AsyncResponse.retryLaterValue].
 */
abstract class AsyncResponse : RetryableOperationResponse() {
    @Json(name = "sessionToken")
    var sessionTokenValue: String? = null

    /**
     * Null, whether absent or explicit, makes isReady true. Otherwise getDelayInMilliseconds
     * converts the value from seconds, so 5 becomes 5000 ms.
     */
    @Json(name = "retryLater")
    var retryLaterValue: Int? = null

    // retryLater is given in seconds
    override fun getDelayInMilliseconds(): Optional<Long> =
            Optional.ofNullable(retryLaterValue).map { TimeUnit.SECONDS.toMillis(it.toLong()) }
    override fun getSessionToken(): String? = sessionTokenValue
    override fun isReady(): Boolean = retryLaterValue == null

    companion object {
        const val ZERO = 0
    }
}
