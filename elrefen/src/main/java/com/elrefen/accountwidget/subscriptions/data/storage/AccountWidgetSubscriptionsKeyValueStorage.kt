/*
 * Stores the whole lines list as one JSON string under a single key, so each put replaces the
 * previous list and delete drops all of it.
 */
package com.elrefen.accountwidget.subscriptions.data.storage

import com.elrefen.accountwidget.subscriptions.data.SubscriptionOptionJsonModel
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.json.Json
import com.elrefen.storage.Constant

/** The widget's lines as they were last fetched. */
data class SubscriptionOptionsDO(val subscriptions: List<SubscriptionOptionJsonModel> = emptyList())

/** Keeps the account's widget lines between fetches, as JSON. */
class AccountWidgetSubscriptionsKeyValueStorage(private val storage: KeyValueStorage, private val json: Json) {
    private enum class Keys : Constant {
        ACCOUNT_WIDGET_SUBSCRIPTIONS;

        /**
         * Gives the stored key name; for the only entry that is
         * AccountWidgetSubscriptions_ACCOUNT_WIDGET_SUBSCRIPTIONS.
         */
        override val keyName: String
            get() = "AccountWidgetSubscriptions_$name"
    }

    /**
     * Reads back the list last put, decoded from JSON into SubscriptionOptionsDO.
     */
    fun get(): SubscriptionOptionsDO? = json.fromJson(storage.getString(Keys.ACCOUNT_WIDGET_SUBSCRIPTIONS), SubscriptionOptionsDO::class.java)

    fun put(subscriptions: SubscriptionOptionsDO) = storage.putString(Keys.ACCOUNT_WIDGET_SUBSCRIPTIONS, json.toJson(subscriptions))

    fun delete() = storage.removeValue(Keys.ACCOUNT_WIDGET_SUBSCRIPTIONS)
}
