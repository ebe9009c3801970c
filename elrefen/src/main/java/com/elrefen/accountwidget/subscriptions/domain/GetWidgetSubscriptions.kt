/*
 * Loads the lines through the repository, fresh or cached as asked, and reduces every failure to
 * one of two domain errors.
 */
package com.elrefen.accountwidget.subscriptions.domain

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetSubscriptionsRepository
import com.elrefen.accountwidget.subscriptions.data.SubscriptionOptionData
import com.elrefen.accountwidget.subscriptions.data.WidgetSubscriptionDataError
import com.lordalin.platform.commons.base.Either

/** The account's lines that a widget can show; none is an error. */
class GetWidgetSubscriptions(private val repository: AccountWidgetSubscriptionsRepository) {
    /**
     * RequestFailed maps to WidgetSubscriptionServiceError and any other data error to
     * NoWidgetSubscriptionsFound. An empty list, although it succeeded at the data level, also
     * becomes NoWidgetSubscriptionsFound.
     */
    suspend operator fun invoke(fresh: Boolean): Either<WidgetSubscriptionError, List<SubscriptionOptionData>> =
        when (val result = repository.get(fresh)) {
            is Either.Left -> Either.Left(
                if (result.value == WidgetSubscriptionDataError.RequestFailed) WidgetSubscriptionServiceError else NoWidgetSubscriptionsFound
            )
            is Either.Right -> result.value.subscriptions.takeIf { it.isNotEmpty() }
                ?.let { Either.Right(it) } ?: Either.Left(NoWidgetSubscriptionsFound)
        }
}
