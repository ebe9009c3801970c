package OKL

import com.elrefen.accountwidget.subscriptions.data.WidgetSubscriptionDataError

/** The backend answered the widget's lines with nothing. */
object EmptySubscriptionsResponseError : WidgetSubscriptionDataError
