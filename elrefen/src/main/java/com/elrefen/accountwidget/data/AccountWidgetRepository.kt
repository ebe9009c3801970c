/*
 * Supplies widget data for a subscription and widget type from key-value storage or the API.
 * getWidgetInfo returns the stored copy unless a refresh is requested, and falls back to
 * fetchFromApi when nothing is stored. fetchFromApi picks the API call matching the widget type,
 * stores each converted success with the current time, and returns it as WidgetInfoData, while
 * errors pass through as Left.
 */
package com.elrefen.accountwidget.data

import com.lordalin.platform.commons.base.Either
import com.elrefen.accountwidget.data.api.AccountWidgetApiClient
import com.elrefen.accountwidget.data.storage.AccountWidgetKeyValueStorage
import com.elrefen.accountwidget.subscriptions.domain.WidgetType
import com.elrefen.messenger.util.TimeProvider
import javax.inject.Inject

open class AccountWidgetRepository @Inject constructor(
    private val apiClient: AccountWidgetApiClient,
    private val storage: AccountWidgetKeyValueStorage,
    private val timeProvider: TimeProvider
) {
    open suspend fun getWidgetInfo(
        subscriptionId: String,
        widgetType: WidgetType,
        shouldRefresh: Boolean
    ): Either<WidgetDataError, WidgetInfoData> {
        // A refresh always calls the API, even when a stored entry exists.
        return if (shouldRefresh) {
            fetchFromApi(subscriptionId, widgetType)
        } else {
            // A stored entry is returned here however old it is.
            storage.get(subscriptionId, widgetType)?.let { stored ->
                Either.Right(stored.toData(subscriptionId))
            } ?: fetchFromApi(
                subscriptionId,
                widgetType
            )
        }
    }

    private suspend fun fetchFromApi(
        subscriptionId: String,
        widgetType: WidgetType
    ): Either<WidgetDataError, WidgetInfoData> {
        // The when covers every WidgetType, so a new type needs its own API call here.
        val call = when (widgetType) {
            WidgetType.DATA -> apiClient.getDataCounterWidget(subscriptionId)
            WidgetType.MINUTE -> apiClient.getMinuteCounterWidget(subscriptionId)
            WidgetType.UNITS -> apiClient.getUnitsCounterWidget(subscriptionId)
            WidgetType.EXTRA_CHARGES -> apiClient.getExtraChargesWidget(subscriptionId)
            WidgetType.BALANCE -> apiClient.getPrepayBalanceWidget(subscriptionId)
            WidgetType.DEFAULT -> apiClient.getCountersAndBalanceWidget(subscriptionId)
        }
        // A successful call with a null body, or a null conversion, becomes GenericDataError.
        // Only converted results are stored, stamped with the current time, so failures never
        // overwrite the cache.
        return when (call) {
            is Either.Left -> Either.Left(call.value)
            is Either.Right -> call.value?.toStorage(timeProvider.getSystemCurrentTimeMillis())
                ?.let { stored ->
                    storage.put(subscriptionId, widgetType, stored)
                    // The result is rebuilt from the stored form, so fresh and cached reads go
                    // through the same toData conversion.
                    Either.Right(stored.toData(subscriptionId))
                } ?: Either.Left(GenericDataError)
        }
    }
}
