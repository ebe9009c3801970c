package com.elrefen.accountwidget.ui

import common.LayoutIds

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Ties one small widget instance to its manager; new views always use the standard small layout.
 */
class SmallWidgetContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetId: Int
) {
    fun newRemoteViews() = SmallAccountWidgetRemoteViews(
        this,
        LayoutIds.small_account_widget_standard
    )
}
