package com.elrefen.accountwidget.subscriptions.domain

import com.elrefen.accountwidget.domain.SubscriptionChangedError
import com.elrefen.accountwidget.domain.SubscriptionNotFoundError
import com.elrefen.accountwidget.domain.WidgetError
import com.elrefen.accountwidget.domain.toDomain
import com.elrefen.accountwidget.subscriptions.data.AccountWidgetCurrentSubscriptionRepository
import com.elrefen.accountwidget.subscriptions.data.SubscriptionOptionData
import com.lordalin.platform.commons.base.Either

/** A widget's line, what of it the widget shows, and whether the account has only that line. */
data class CurrentWidgetSubscription(val subscription: SubscriptionOptionData, val widgetType: WidgetType, val hasOnlyOneSubscription: Boolean)

/**
 * A widget's kept line, as long as the account still has it: a widget with no line kept, or whose
 * line is gone, has its line not found; a line that no longer offers the widget's counter has changed.
 */
class GetCurrentWidgetSubscription(
    private val subscriptions: GetWidgetSubscriptions,
    private val repository: AccountWidgetCurrentSubscriptionRepository
) {
    suspend operator fun invoke(appWidgetId: Int): Either<WidgetError, CurrentWidgetSubscription> {
        val kept = repository.get(appWidgetId).getOrNull() ?: return Either.Left(SubscriptionNotFoundError)
        val lines = when (val result = subscriptions(fresh = false)) {
            is Either.Left -> return Either.Left(result.value.toDomain())
            is Either.Right -> result.value
        }
        val line = lines.find { it.id == kept.subscriptionId } ?: return Either.Left(SubscriptionNotFoundError)
        val type = WidgetType.valueOf(kept.widgetType)
        if (type != WidgetType.DEFAULT && type.name !in line.possibleWidgetTypes) return Either.Left(SubscriptionChangedError)
        return Either.Right(CurrentWidgetSubscription(line, type, lines.size == 1))
    }
}
