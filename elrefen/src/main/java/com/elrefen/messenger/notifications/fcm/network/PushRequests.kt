package com.elrefen.messenger.notifications.fcm.network

import OKL.PushSubscriptionsResult
import com.elrefen.apiclient.core.requestsender.ApiRequest
import shared.EmptyResult

/** What a device subscribes to: its application, the event types and its push token. */
data class SubscribeInput(val application: String, val eventTypes: List<String>, val registrationId: String)

/** Subscribes the signed-in user's device. */
class SubscribeToPushRequest(val input: SubscribeInput) :
    ApiRequest<PushSubscriptionsResult>("PushNotifications", "1", "subscribe", PushSubscriptionsResult::class.java)

/** Subscribes a device without a signed-in user. */
class SubscribeToNonAuthenticatedPushRequest(val input: SubscribeInput) :
    ApiRequest<PushSubscriptionsResult>("PushNotifications", "1", "subscribeNonAuthenticated", PushSubscriptionsResult::class.java, false)

/** Ends the signed-in user's subscription of this device (null: the device the session names). */
class UnsubscribeFromPushRequest(val registrationId: String?) :
    ApiRequest<EmptyResult>("PushNotifications", "1", "unsubscribe", EmptyResult::class.java)
