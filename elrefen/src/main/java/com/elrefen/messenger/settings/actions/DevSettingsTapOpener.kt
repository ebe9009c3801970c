package com.elrefen.messenger.settings.actions

import android.app.Activity
import android.content.Intent
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity

/** Taps on the start screen's logo: the seventh in a row opens the developer settings. */
open class DevSettingsTapOpener(private val activity: Activity) {
    private var taps = 0

    open fun onTap() {
        taps++
        if (taps >= TAPS_TO_OPEN) {
            taps = 0
            activity.startActivity(Intent(activity, DeveloperSettingsActivity::class.java))
        }
    }

    private companion object {
        const val TAPS_TO_OPEN = 7
    }
}
