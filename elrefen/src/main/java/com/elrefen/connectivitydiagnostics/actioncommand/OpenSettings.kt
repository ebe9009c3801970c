/*
 * Opens system settings pages: OpenSettings starts an activity for the given settings action, and
 * each small class below passes it one fixed action, for airplane mode, data usage or data
 * roaming.
 */
package com.elrefen.connectivitydiagnostics.actioncommand

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens one page of the phone's settings. */
open class OpenSettings(private val context: Context) {
    open operator fun invoke(action: String) {
        // The new-task flag lets a context that is not an activity, such as the application
        // context, start the settings screen.
        context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class OpenAirplaneModeSetting(private val context: Context, private val openSettings: OpenSettings) {
    operator fun invoke() = openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
}

class OpenMobileDataSetting(private val context: Context, private val openSettings: OpenSettings) {
    operator fun invoke() = openSettings(Settings.ACTION_DATA_USAGE_SETTINGS)
}

class OpenRoamingDataSettings(private val context: Context, private val openSettings: OpenSettings) {
    operator fun invoke() = openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS)
}
