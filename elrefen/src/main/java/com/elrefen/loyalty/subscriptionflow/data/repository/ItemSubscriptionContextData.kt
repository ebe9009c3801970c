package com.elrefen.loyalty.subscriptionflow.data.repository

/** What the user gives to subscribe to a loyalty item: it depends on the item's kind. */
sealed class ItemSubscriptionContextData

/** A discount code needs nothing from the user. */
object DiscountCodeSubscriptionContextData : ItemSubscriptionContextData()
