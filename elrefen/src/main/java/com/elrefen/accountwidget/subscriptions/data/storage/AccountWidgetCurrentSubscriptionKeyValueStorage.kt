package com.elrefen.accountwidget.subscriptions.data.storage

import com.elrefen.accountwidget.subscriptions.data.CurrentSubscriptionDataError
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.json.Json
import com.elrefen.storage.AccountWidgetSharedPreferenceKey
import com.lordalin.platform.commons.base.Either

/** A widget's line and what of it the widget shows, as kept. */
data class CurrentSubscriptionInfoDO(val subscriptionId: Long? = null, val lastTimeRequested: Long? = null, val widgetType: String)

/**
 * Keeps each widget's line as JSON under the widget's id: written to the primary storage, read from
 * it and else from the secondary one.
 */
class AccountWidgetCurrentSubscriptionKeyValueStorage(
    private val primaryStorage: KeyValueStorage,
    private val secondaryStorage: KeyValueStorage,
    private val json: Json
) {
    private fun key(appWidgetId: Int) = AccountWidgetSharedPreferenceKey("AccountWidgetCurrentSubscription", appWidgetId.toString())

    fun get(appWidgetId: Int): Either<CurrentSubscriptionDataError, CurrentSubscriptionInfoDO> =
        (primaryStorage.getString(key(appWidgetId)) ?: secondaryStorage.getString(key(appWidgetId)))
            ?.let { json.fromJson(it, CurrentSubscriptionInfoDO::class.java) }
            ?.let { Either.Right(it) } ?: Either.Left(CurrentSubscriptionDataError())

    fun put(info: CurrentSubscriptionInfoDO, appWidgetId: Int) =
        primaryStorage.putString(key(appWidgetId), json.toJson(info))

    fun delete(appWidgetId: Int) {
        primaryStorage.removeValue(key(appWidgetId))
        secondaryStorage.removeValue(key(appWidgetId))
    }
}
