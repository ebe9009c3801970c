/*
 * Looks a setting up by id and, when it is found, marks it visited if it is highlighted and then
 * navigates to it.
 */
package com.elrefen.messenger.settings.usecase

import com.annimon.stream.Optional
import com.elrefen.messenger.settings.SettingsNavigator
import com.elrefen.usersettings.domain.GetASettingFromKey
import com.elrefen.usersettings.domain.Setting
import com.elrefen.usersettings.domain.VisitHighlightedSetting

open class NavigateToSettingFromId(
    private val getASettingFromKey: GetASettingFromKey,
    private val settingsNavigator: SettingsNavigator,
    private val visitHighlightedSetting: VisitHighlightedSetting
) {
    /**
     * The lookup result is returned as is, so an empty Optional means nothing was visited or
     * navigated. The visit uses the passed id.
     */
    open operator fun invoke(settingId: String): Optional<Setting> {
        return getASettingFromKey.invoke(settingId).also { setting ->
            setting.ifPresent {
                if (it.isHighlighted) {
                    visitHighlightedSetting.invoke(settingId, it.settingKey)
                }
                settingsNavigator.navigateToSetting(it)
            }
        }
    }
}
