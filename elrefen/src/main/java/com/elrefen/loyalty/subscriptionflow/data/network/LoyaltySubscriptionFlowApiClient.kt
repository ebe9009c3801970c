package com.elrefen.loyalty.subscriptionflow.data.network

import OKL.ErrorConstants
import shared.UnauthorizedApiError
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.pipe
import com.elrefen.deferred.rejectWithVoidProgress
import com.elrefen.deferred.resolveWithVoidProgress

/**
 * Asks the backend for an item's subscription flow. A flow of a type the app doesn't know is an
 * error here, as the repository's mapper expects.
 */
open class LoyaltySubscriptionFlowApiClient(private val apiClient: ApiClient, private val deferredFactory: DeferredFactory) {

    open fun getSubscriptionFlow(id: String): Promise<LoyaltySubscriptionFlowApiResponse, LoyaltySubscriptionFlowApiError, Void> =
        apiClient.sendPromiseRequest(GetLoyaltySubscriptionFlowApiRequest(id)).pipe(PromiseScheduler.Executor.Immediate,
            done = {
                if (it is LoyaltyUnknownSubscriptionFlowApiResponse) deferredFactory.rejectWithVoidProgress(LoyaltySubscriptionFlowApiError.GENERIC)
                else deferredFactory.resolveWithVoidProgress(it)
            },
            fail = { deferredFactory.rejectWithVoidProgress(it.toError()) })

    // As for the subscription: code 600 and connection errors are transient; an account the
    // program isn't open to is refused as unauthorized (401).
    private fun ApiError.toError(): LoyaltySubscriptionFlowApiError = when {
        this is DataApiError && httpErrorCode == 600 -> LoyaltySubscriptionFlowApiError.TRANSIENT
        this is ErrorConstants -> LoyaltySubscriptionFlowApiError.TRANSIENT
        this == UnauthorizedApiError -> LoyaltySubscriptionFlowApiError.UNAUTHORIZED
        else -> LoyaltySubscriptionFlowApiError.GENERIC
    }
}
