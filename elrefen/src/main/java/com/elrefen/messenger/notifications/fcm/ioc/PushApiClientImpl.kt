/*
 * Sends push subscription requests through ApiClient in three styles: unsubscribe asynchronously
 * and report through a callback, update authenticated subscriptions synchronously and return a
 * Boolean, and update non-authenticated subscriptions by returning a Promise. Both subscribe paths
 * build a SubscribeInput with the application fixed to "store" plus the caller's event types and
 * registration id.
 */
package com.elrefen.messenger.notifications.fcm.ioc

import OKL.PushSubscriptionsResult

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.RequestConfiguration
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.Promise
import com.elrefen.messenger.notifications.fcm.network.PushApiClient
import com.elrefen.messenger.notifications.fcm.network.SubscribeInput
import com.elrefen.messenger.notifications.fcm.network.SubscribeToNonAuthenticatedPushRequest
import com.elrefen.messenger.notifications.fcm.network.SubscribeToPushRequest
import com.elrefen.messenger.notifications.fcm.network.UnsubscribeFromPushRequest

class PushApiClientImpl(
    private val apiClient: ApiClient
) : PushApiClient {

    override fun unsubscribeFromAuthenticatedPushAsync(callback: PushApiClient.UnsubscribePushCallback) {
        // The request is built with a null argument. Whatever response.run yields is mapped to a
        // Boolean: Either.Left gives false and Either.Right gives true.
        apiClient.sendRequestAsync(UnsubscribeFromPushRequest(null), { response ->
            val result: Boolean = when (response.run({ })) {
                is Either.Left -> false
                is Either.Right -> true
            }
            // The callback runs from inside the response lambda, so it fires only once ApiClient
            // delivers a response.
            callback.onUnsubscribeResult(result)
        })
    }

    override fun updateAuthenticatedPushSubscriptions(regId: String, eventTypes: List<String>): Boolean {
        val request = SubscribeToPushRequest(SubscribeInput(
                application = "store",
                eventTypes = eventTypes,
                registrationId = regId,
        ))
        // The response comes back as a return value rather than through a callback.
        // RequestConfiguration passes ignoreRestrictions = true with this request only.
        val response = apiClient.sendSyncRequest(request, RequestConfiguration(ignoreRestrictions = true))
        // Same Left to false, Right to true mapping as the unsubscribe path.
        val result: Boolean = when (response.run({ })) {
            is Either.Left -> false
            is Either.Right -> true
        }
        return result
    }

    override fun updateNotAuthenticatedPushSubscriptions(
            regId: String,
            eventTypes: List<String>
    ): Promise<PushSubscriptionsResult, ApiError, Void> {
        val request = SubscribeToNonAuthenticatedPushRequest(SubscribeInput(
                application = "store",
                eventTypes = eventTypes,
                registrationId = regId,
        ))
        // The Promise is handed back unconsumed, so the caller handles both
        // PushSubscriptionsResult and ApiError.
        val response = apiClient.sendPromiseRequest(request)
        return response
    }

    companion object
}
