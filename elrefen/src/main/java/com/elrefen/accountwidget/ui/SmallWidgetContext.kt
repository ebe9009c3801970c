/*
 * Holds one small widget's Context, manager and id; newRemoteViews builds fresh views on the small
 * standard layout that carry this context.
 */
package com.elrefen.accountwidget.ui

import telefonica.de.blau.R

import android.appwidget.AppWidgetManager
import android.content.Context

class SmallWidgetContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetId: Int
) {
    fun newRemoteViews() = SmallAccountWidgetRemoteViews(
        this,
        R.layout.small_account_widget_standard
    )
}
