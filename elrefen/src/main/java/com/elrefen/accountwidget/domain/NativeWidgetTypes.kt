package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.NativeWidgetRepository
import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository

/** Which widget a widget id is; null for one that was never set up. */
class GetWidgetNativeType(private val repository: NativeWidgetRepository) {
    operator fun invoke(widgetId: Int): NativeWidgetType? = repository.get(widgetId)
}

/** Keeps which widget a widget id is, once its settings are saved. */
class SetWidgetNativeType(private val repository: NativeWidgetRepository) {
    operator fun invoke(widgetId: Int, nativeWidgetType: NativeWidgetType) = repository.put(widgetId, nativeWidgetType)
}

/** Forgets a widget the user took off the home screen: its kind and its line. */
class RemoveWidget(
    private val nativeWidgetRepository: NativeWidgetRepository,
    private val currentSubscriptionRepository: AccountWidgetCurrentSubscriptionRepository
) {
    operator fun invoke(widgetId: Int) {
        nativeWidgetRepository.delete(widgetId)
        currentSubscriptionRepository.delete(widgetId)
    }
}
