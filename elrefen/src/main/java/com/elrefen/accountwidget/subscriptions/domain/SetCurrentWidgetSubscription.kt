/*
 * Saves which line and which WidgetType a widget shows, keyed by its widget id.
 */
package com.elrefen.accountwidget.subscriptions.domain

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository
import com.elrefen.accountwidget.subscriptions.data.CurrentSubscriptionInfoData

/** Keeps the line and what of it a widget shows. */
class SetCurrentWidgetSubscription(private val repository: AccountWidgetCurrentSubscriptionRepository) {
    /**
     * The type is stored by its enum name, the form that the current-line lookup parses back with
     * valueOf.
     */
    operator fun invoke(appWidgetId: Int, subscriptionId: Long?, widgetType: WidgetType) =
        repository.put(CurrentSubscriptionInfoData(subscriptionId, widgetType = widgetType.name), appWidgetId)
}
