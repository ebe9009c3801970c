package com.elrefen.accountwidget.subscriptions.data

/** Why the widget's lines could not be had. */
interface WidgetSubscriptionDataError {
    /** The backend's request failed. */
    object RequestFailed : WidgetSubscriptionDataError
}
