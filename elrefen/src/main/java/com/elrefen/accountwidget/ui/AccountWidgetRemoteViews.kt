package com.elrefen.accountwidget.ui

import android.widget.RemoteViews

/** The account widget's views of one widget. */
class AccountWidgetRemoteViews(val widgetContext: WidgetContext, layoutId: Int) :
    RemoteViews(widgetContext.context.packageName, layoutId)

/** The small widget's views of one widget. */
class SmallAccountWidgetRemoteViews(val widgetContext: SmallWidgetContext, layoutId: Int) :
    RemoteViews(widgetContext.context.packageName, layoutId)

/** Puts the account widget's views on the home screen. */
fun interface WidgetView {
    fun render(views: AccountWidgetRemoteViews)
}
