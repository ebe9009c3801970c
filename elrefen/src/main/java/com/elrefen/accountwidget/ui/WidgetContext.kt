/*
 * Holds one widget's Context, manager and id; newRemoteViews builds fresh AccountWidgetRemoteViews
 * on the standard layout that carry this context.
 */
package com.elrefen.accountwidget.ui

import telefonica.de.blau.R

import android.appwidget.AppWidgetManager
import android.content.Context

class WidgetContext(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetId: Int
) {
    fun newRemoteViews() = AccountWidgetRemoteViews(this, R.layout.account_widget_standard)
}
