package com.elrefen.accountwidget.subscriptions.domain

/** Why the account's lines could not be had. */
sealed class WidgetSubscriptionError

/** The backend failed. */
object WidgetSubscriptionServiceError : WidgetSubscriptionError()

/** The account has no line a widget can show. */
object NoWidgetSubscriptionsFound : WidgetSubscriptionError()

/** No account is signed in. */
object AccountNotFoundDuringSubscription : WidgetSubscriptionError()
