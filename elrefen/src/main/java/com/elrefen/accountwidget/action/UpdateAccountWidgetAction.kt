/*
 * Asks this app's account widgets to refresh by sending an ACTION_APPWIDGET_UPDATE broadcast
 * limited to the app's own package. With no ID given, it collects the IDs of every placed instance
 * of both the regular and small widget providers from AppWidgetManager; with an ID, only that one
 * widget is targeted.
 */
package com.elrefen.accountwidget.action

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.elrefen.accountwidget.ui.AccountWidgetProvider
import com.elrefen.accountwidget.ui.SmallAccountWidgetProvider
import com.elrefen.commons.log.Logger
import javax.inject.Provider

class UpdateAccountWidgetAction(
    private val context: Context,
    private val appWidgetManagerProvider: Provider<AppWidgetManager>
) {

    operator fun invoke(appWidgetID: Int? = null) {
        val appWidgetIds = if (appWidgetID == null) {
            val allAppWidgetIds = mutableListOf<Int>()
            val accountWidget = ComponentName(context, AccountWidgetProvider::class.java)
            val smallAccountWidget =
                ComponentName(context, SmallAccountWidgetProvider::class.java)

            // If the lookup throws, the error is logged and any IDs already gathered are kept;
            // with none gathered, the broadcast still goes out carrying an empty ID array.
            try {
                val appWidgetManager = appWidgetManagerProvider.get()
                allAppWidgetIds.addAll(
                    appWidgetManager.getAppWidgetIds(accountWidget).toList()
                )
                allAppWidgetIds.addAll(
                    appWidgetManager.getAppWidgetIds(smallAccountWidget).toList()
                )
            } catch (e: RuntimeException) {
                Logger.e(TAG, "Error trying to retrieve account widgets ids.", e)
            }

            allAppWidgetIds.toIntArray()
        } else {
            intArrayOf(appWidgetID)
        }
        context.sendBroadcast(
            Intent().apply {
                action = ACTION_APPWIDGET_UPDATE
                // Scoping the intent to this package keeps the update from reaching other apps'
                // receivers.
                setPackage(context.packageName)
                putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds)
            }
        )
    }

    companion object {
        private const val TAG = "UpdateAccountWidgetActionCommand"
    }
}
