package com.elrefen.accountwidget.ui

import common.LayoutIds

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Ties one widget instance to its manager; new views always use the standard layout.
 */
class WidgetContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetId: Int
) {
    fun newRemoteViews() = AccountWidgetRemoteViews(this, LayoutIds.account_widget_standard)
}
