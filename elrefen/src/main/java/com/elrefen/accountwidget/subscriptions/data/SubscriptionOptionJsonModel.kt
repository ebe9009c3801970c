package com.elrefen.accountwidget.subscriptions.data

import com.squareup.moshi.JsonClass

/** One line (subscription) the account widget can show, and the counters it offers, as the backend sends it. */
@JsonClass(generateAdapter = true)
data class SubscriptionOptionJsonModel(
    val id: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val possibleWidgetTypes: List<String>? = null
)
