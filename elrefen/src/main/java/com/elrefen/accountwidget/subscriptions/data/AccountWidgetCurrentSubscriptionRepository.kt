/*
 * Keeps the current subscription info for each widget in a key-value storage keyed by app widget
 * ID. It converts between the storage and data models on reads and writes, and turns any storage
 * read failure into a CurrentSubscriptionDataError.
 */
package com.elrefen.accountwidget.subscriptions.data

import com.lordalin.platform.commons.base.Either
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetCurrentSubscriptionKeyValueStorage

class AccountWidgetCurrentSubscriptionRepository(
    private val storage: AccountWidgetCurrentSubscriptionKeyValueStorage
) {
    fun get(appWidgetID: Int): Either<CurrentSubscriptionDataError, CurrentSubscriptionInfoData> =
        when (val result = storage.get(appWidgetID)) {
            is Either.Left -> Either.Left(CurrentSubscriptionDataError())
            is Either.Right -> Either.Right(result.value.toData())
        }

    fun put(currentSubscriptionInfo: CurrentSubscriptionInfoData, appWidgetID: Int) {
        storage.put(currentSubscriptionInfo.toStorage(), appWidgetID)
    }

    fun delete(appWidgetID: Int) {
        storage.delete(appWidgetID)
    }
}
