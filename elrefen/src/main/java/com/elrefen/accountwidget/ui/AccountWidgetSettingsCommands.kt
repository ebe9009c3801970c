package com.elrefen.accountwidget.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.elrefen.accountwidget.action.UpdateAccountWidgetAction
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent

/** Draws the widget with its new settings and closes the settings, telling the home screen the widget is set up. */
class SaveWidgetSettingsAndCloseActivityActionCommand(
    private val activity: Activity,
    private val action: UpdateAccountWidgetAction
) {
    operator fun invoke(widgetId: Int) {
        action(widgetId)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        activity.finish()
    }
}

/** Opens the app (to sign in) and closes the settings. */
class OpenAppActionCommand(
    private val activity: Activity,
    private val intent: GetOpenAppFromWidgetIntent
) {
    operator fun invoke() {
        activity.startActivity(intent())
        activity.finish()
    }
}
