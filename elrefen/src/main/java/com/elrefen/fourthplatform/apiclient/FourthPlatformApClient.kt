/*
 * Sends platform requests on a network dispatcher, either retried with back-off or as a single
 * attempt, and also passes fire-and-forget requests straight to the sender. sendRequest first
 * switches to networkDispatcher. It goes through backOffDispatcher only when the configuration
 * supplies a retryWhile predicate.
 */
package com.elrefen.fourthplatform.apiclient

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest
import com.elrefen.fourthplatform.apiclient.request.RequestConfiguration
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FourthPlatformApClient(
    private val apiRequestSender: FourthPlatformApiRequestSender,
    private val backOffDispatcher: SuspendingBackOffDispatcher,
    private val networkDispatcher: CoroutineDispatcher
) {

    @Throws(InterruptedException::class)
    fun <Response : Any> tryFireAndForgetRequest(apiRequest: FourthPlatformApiRequest<Response>) {
        apiRequestSender.tryFireAndForgetRequest(apiRequest)
    }

    suspend fun <Response : Any> sendRequest(
        apiRequest: FourthPlatformApiRequest<Response>,
        requestConfiguration: RequestConfiguration<Response>?
    ): Either<FourthPlatformApiError, Response?> =
        withContext(networkDispatcher) {
            // The Int argument is ignored, so every attempt resends the same request through the
            // sender, which loads the token and base URL itself.
            val fetchFunc: suspend (Int) -> Either<FourthPlatformApiError, Response?> =
                { apiRequestSender.sendRequest(apiRequest) }
            // A null configuration or a null retryWhile skips back-off and invokes the fetch once
            // with 0.
            requestConfiguration
                ?.retryWhile
                ?.let { currentRetryWhile ->
                    backOffDispatcher.execute(
                        fetchFunc = fetchFunc,
                        retryWhile = currentRetryWhile,
                        maxRetries = requestConfiguration.maxRetries
                    )
                }
                ?: fetchFunc.invoke(0)
        }
}
