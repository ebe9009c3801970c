package com.elrefen.loyalty.subscriptionflow.usecase

/** A subscription whose fields are not kept for the next one. */
object NoSubscriptionFlowFields : SubscriptionFlowFields()
