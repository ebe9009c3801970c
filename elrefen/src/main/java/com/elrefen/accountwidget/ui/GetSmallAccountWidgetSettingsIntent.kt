/*
 * Builds the explicit Intent that opens SmallAccountWidgetSettingsActivity for one widget, marked
 * as opened from the widget and carrying its widget id.
 */
package com.elrefen.accountwidget.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

class GetSmallAccountWidgetSettingsIntent(
    private val context: Context
) {

    operator fun invoke(
        widgetId: Int
    ): Intent {
        return Intent(context, SmallAccountWidgetSettingsActivity::class.java)
            .putExtra("extra_opened_from_widget", true)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }
}
