package com.elrefen.accountwidget.subscriptions.data

/**
 * widgetType is required. subscriptionId and lastTimeRequested default to null.
 */
data class CurrentSubscriptionInfoData(
    val subscriptionId: Long? = null,
    val lastTimeRequested: Long? = null,
    val widgetType: String
)
