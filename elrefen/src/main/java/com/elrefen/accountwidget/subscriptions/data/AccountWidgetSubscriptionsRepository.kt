/*
 * Supplies the subscription options list from a local key-value cache or from the API. A non-fresh
 * read uses the cached copy when one exists and otherwise falls back to the API. Each successful
 * API read with a non-null body is cached before being returned.
 */
package com.elrefen.accountwidget.subscriptions.data

import OKL.EmptySubscriptionsResponseError
import com.lordalin.platform.commons.base.Either
import com.elrefen.accountwidget.subscriptions.data.api.AccountWidgetSubscriptionsApiClient
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetSubscriptionsKeyValueStorage

class AccountWidgetSubscriptionsRepository(
    private val keyValueStorage: AccountWidgetSubscriptionsKeyValueStorage,
    private val apiClient: AccountWidgetSubscriptionsApiClient
) {
    suspend fun get(fresh: Boolean): Either<WidgetSubscriptionDataError, SubscriptionOptionsData> {
        // A fresh read always goes to the network, while an empty cache also triggers an API call.
        return if (fresh) getFromApi()
        else keyValueStorage.get()?.let { Either.Right(it.toData()) } ?: getFromApi()
    }

    suspend fun getFromApi(): Either<WidgetSubscriptionDataError, SubscriptionOptionsData> {
        return when (val result = apiClient.get()) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> result.value?.let { response ->
                keyValueStorage.put(response.toStorage())
                Either.Right(response.toData())
            } ?: Either.Left(EmptySubscriptionsResponseError)
        }
    }

    fun delete() {
        keyValueStorage.delete()
    }
}
