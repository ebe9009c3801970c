/*
 * Starts system settings screens for this app through the context given at construction: the
 * application details page or the notification settings page.
 */
package com.elrefen.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

open class InternalNavigator constructor(private val activityContext: Context) {

    open fun openApplicationDetailsSettings() {
        activityContext.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activityContext.packageName)
            )
        )
    }

    open fun openNotificationSettings() {
        // On API 26 and above the app's notification settings open directly, with
        // FLAG_ACTIVITY_NEW_TASK and the package extra; older versions fall back to the
        // application details page, as openApplicationDetailsSettings does.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activityContext.packageName)
        } else {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activityContext.packageName)
            )
        }
        activityContext.startActivity(intent)
    }
}
