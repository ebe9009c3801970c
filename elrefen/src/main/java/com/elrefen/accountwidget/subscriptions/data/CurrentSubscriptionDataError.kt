package com.elrefen.accountwidget.subscriptions.data

/** No line is kept for the widget. */
class CurrentSubscriptionDataError
