package com.elrefen.usersettings.adapter

/** Whether the developer settings may show in the settings lists. */
fun interface DeveloperSettingsFlag {
    fun enabled(): Boolean
}
