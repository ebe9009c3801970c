/*
 * Sends a loyalty item subscription. The repository-level context is converted to a DTO, wrapped
 * in the request type that matches that DTO, and sent through ApiClient. Any failure is narrowed
 * to GENERIC or TRANSIENT.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import shared.EmptyResult as EmptyApiResponse
import OKL.ErrorConstants

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData

open class SendLoyaltySubscriptionDataApiClient(private val apiClient: ApiClient) {
    open fun subscribeToItem(
        id: String,
        subscriptionContext: ItemSubscriptionContextData
    ): Promise<EmptyApiResponse, SendLoyaltySubscriptionContextApiError, Unit> {
        // This when has no else branch, so it must cover every type that toDto can return; a new
        // context kind needs its own request class and its own branch here.
        val requestBody: EmptyResultApiRequest = when (val dtoSubscriptionContext = subscriptionContext.toDto()) {
            is ExperienceSubscriptionContextDto ->
                SendLoyaltyExperienceSubscriptionDataApiRequest(id, dtoSubscriptionContext)
            is VoucherSubscriptionContextDto ->
                SendLoyaltyVoucherSubscriptionDataApiRequest(id, dtoSubscriptionContext)
            is PassThroughType ->
                SendLoyaltyDiscountCodeSubscriptionDataApiRequest(id, dtoSubscriptionContext)
        }

        // The fail mapping turns each ApiError into a SendLoyaltySubscriptionContextApiError
        // through the toDto defined below.
        return apiClient.sendSimplePromiseRequest(requestBody).filter(PromiseScheduler.Executor.Immediate, fail = { it.toDto() })
    }

    private fun ApiError.toDto(): SendLoyaltySubscriptionContextApiError =
        when {
            // Only a DataApiError whose error code is 600 counts as transient. Other codes
            // fall through to GENERIC.
            this is DataApiError && this.httpErrorCode == 600 -> SendLoyaltySubscriptionContextApiError.TRANSIENT
            // Any error that is also an ErrorConstants counts as TRANSIENT too, whatever its type
            // or code.
            this is ErrorConstants -> SendLoyaltySubscriptionContextApiError.TRANSIENT
            else -> SendLoyaltySubscriptionContextApiError.GENERIC
        }

    companion object
}
