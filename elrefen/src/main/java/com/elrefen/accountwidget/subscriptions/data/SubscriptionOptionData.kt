/*
 * Subscription option as the widget uses it; only possibleWidgetTypes is non-null.
 */
package com.elrefen.accountwidget.subscriptions.data

data class SubscriptionOptionData(
    val id: Long?,
    val name: String?,
    val description: String?,
    val possibleWidgetTypes: List<String>
)
