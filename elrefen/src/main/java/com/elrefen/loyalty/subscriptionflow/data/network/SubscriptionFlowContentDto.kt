package com.elrefen.loyalty.subscriptionflow.data.network

/** The content of a loyalty item's subscription flow: what the flow asks and where it ends. */
sealed class SubscriptionFlowContentDto
