/*
 * Shows the app-update alert and hands the user's choice to a callback, along with the update data
 * it was built from.
 */
package com.elrefen.appupdate

import android.app.Activity
import android.app.AlertDialog
import com.elrefen.appupdate.domain.model.AppUpdateData
import telefonica.de.blau.R

/**
 * Each method gets the same data the dialog was shown with.
 */
interface AppUpdateActionCallback {
    fun onRemindLater(appUpdateData: AppUpdateData)
    fun onUpdate(appUpdateData: AppUpdateData)
}

/**
 * "New version available": an optional update can be put off, a forced one can't.
 */
internal class AppUpdateDialog(
    private val appUpdateData: AppUpdateData,
    private val callback: AppUpdateActionCallback
) {
    /**
     * Infix, so callers can write dialog show activity. Returns the dialog already on screen.
     */
    infix fun show(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_update_dialog_title)
            .setMessage(if (appUpdateData.isCloseable) R.string.app_update_dialog_optional else R.string.app_update_dialog_forced)
            .setPositiveButton(R.string.app_update_dialog_update) { _, _ -> callback.onUpdate(appUpdateData) }
            .apply {
                // A forced update gets no later button and can't be cancelled by back or an
                // outside touch, so update is the only way out.
                if (appUpdateData.isCloseable) {
                    setNegativeButton(R.string.app_update_dialog_later) { _, _ -> callback.onRemindLater(appUpdateData) }
                }
            }
            .setCancelable(appUpdateData.isCloseable)
            .show()
}
