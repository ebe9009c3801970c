package com.elrefen.core.adapter.usersettings

import com.elrefen.messenger.BuildConfig
import com.elrefen.usersettings.adapter.DeveloperSettingsFlag

/** The developer settings show in the settings lists of a debug build. */
class DeveloperSettingsFlagAdapter : DeveloperSettingsFlag {
    override fun enabled(): Boolean = BuildConfig.DEBUG
}
