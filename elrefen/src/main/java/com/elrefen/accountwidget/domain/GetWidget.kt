/*
 * Resolves a widget id to its kept subscription, then loads that subscription's widget info and
 * turns the data result and error into domain ones.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.AccountWidgetRepository
import com.elrefen.accountwidget.subscriptions.domain.GetCurrentWidgetSubscription
import com.lordalin.platform.commons.base.Either

/** What a widget shows of its kept line, from the backend when [shouldRefresh], else as kept. */
class GetWidget(
    private val getCurrentWidgetSubscription: GetCurrentWidgetSubscription,
    private val repository: AccountWidgetRepository
) {
    suspend operator fun invoke(widgetId: Int, shouldRefresh: Boolean): Either<WidgetError, Widget> {
        // A subscription error is returned as it is, so the repository is never asked for a widget
        // whose line is missing or has changed.
        val current = when (val result = getCurrentWidgetSubscription(widgetId)) {
            is Either.Left -> return Either.Left(result.value)
            is Either.Right -> result.value
        }
        return repository.getWidgetInfo(current.subscription.id.toString(), current.widgetType, shouldRefresh)
            .map { it.toDomain(current.hasOnlyOneSubscription) }
            .mapLeft { it.toDomain() }
    }
}
