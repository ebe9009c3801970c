/*
 * Maps subscription option lists from the API response and from the stored object into the data
 * model, where a missing possibleWidgetTypes becomes an empty list. JvmName places these top-level
 * functions in an AccountWidgetSubscriptionsRepositoryKt JVM class rather than one named after
 * this file.
 */
@file:JvmName("AccountWidgetSubscriptionsRepositoryKt")

package com.elrefen.accountwidget.subscriptions.data

import com.elrefen.accountwidget.subscriptions.data.api.SubscriptionOptionsResponseDTO
import com.elrefen.accountwidget.subscriptions.data.storage.SubscriptionOptionsDO

fun SubscriptionOptionsDO.toData() = SubscriptionOptionsData(subscriptions.map {
    SubscriptionOptionData(
        id = it.id,
        name = it.name,
        description = it.description,
        possibleWidgetTypes = it.possibleWidgetTypes ?: emptyList()
    )
})

/**
 * Passes the response's subscription list straight through unmapped, so any null
 * possibleWidgetTypes stays null in storage until read back through toData.
 */
fun SubscriptionOptionsResponseDTO.toStorage() = SubscriptionOptionsDO(subscriptions)


fun SubscriptionOptionsResponseDTO.toData() = SubscriptionOptionsData(subscriptions.map {
    SubscriptionOptionData(
        id = it.id,
        name = it.name,
        description = it.description,
        possibleWidgetTypes = it.possibleWidgetTypes ?: emptyList()
    )
})
