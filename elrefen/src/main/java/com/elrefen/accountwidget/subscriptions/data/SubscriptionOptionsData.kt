/*
 * Wraps the subscription options list, which defaults to empty when omitted.
 */
package com.elrefen.accountwidget.subscriptions.data

data class SubscriptionOptionsData(
    val subscriptions: List<SubscriptionOptionData> = emptyList()
)
