package com.elrefen.loyalty.subscriptionflow.data.network

/** The context of a subscription, as the backend reads it. */
sealed class ItemSubscriptionContextDto

/** A context the backend takes as it is (a discount code's, which holds nothing). */
object PassThroughType : ItemSubscriptionContextDto()
