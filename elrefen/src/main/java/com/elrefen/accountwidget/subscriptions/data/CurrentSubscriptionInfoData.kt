/*
 * Holds the subscription ID and last request time for one widget, plus its widget type, which is
 * the only required field. It converts to and from the storage object field by field.
 */
package com.elrefen.accountwidget.subscriptions.data

import com.elrefen.accountwidget.subscriptions.data.storage.CurrentSubscriptionInfoDO

data class CurrentSubscriptionInfoData(
    val subscriptionId: Long? = null,
    val lastTimeRequested: Long? = null,
    val widgetType: String
)

internal fun CurrentSubscriptionInfoDO.toData() = CurrentSubscriptionInfoData(subscriptionId, lastTimeRequested, widgetType)

internal fun CurrentSubscriptionInfoData.toStorage() = CurrentSubscriptionInfoDO(subscriptionId, lastTimeRequested, widgetType)
