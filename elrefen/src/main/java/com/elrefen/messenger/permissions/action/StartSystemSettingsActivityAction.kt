package com.elrefen.messenger.permissions.action

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the app's page of the system settings, where the user grants what was refused. */
open class StartSystemSettingsActivityAction {
    open fun execute(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
