/*
 * Supplies a fixed list of settings holding a single logout entry, whose title comes from a string
 * resource through the injected provider while its optional fields stay empty, null or zero.
 */
package com.elrefen.usersettings.domain

import telefonica.de.blau.R
import com.elrefen.core.util.ResourceProvider

class GetDefaultSettings(
    private val resourceProvider: ResourceProvider
) {

    /**
     * Looks the title up again on each call instead of caching it.
     */
    operator fun invoke(): List<Setting> =
        listOf(
            Setting(
                id = "logout",
                title = resourceProvider.getString(R.string.settings_account_logout),
                type = DEFAULT_TYPE,
                icon = "icn_settings_logout",
                children = emptyList(),
                params = SettingParam(null, "logout", null, null, null, null, null, null, null, null),
                settingKey = null,
                isHighlighted = false,
                activationTimestamp = 0,
                position = null,
                section = null
            )
        )

    companion object {
        val DEFAULT_TYPE: Type = Type.NATIVE
    }
}
