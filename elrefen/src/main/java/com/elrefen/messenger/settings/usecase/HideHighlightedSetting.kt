/*
 * Marks a highlighted setting as visited, then refreshes the highlight flag of every simple option
 * item in the given list.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.ui.viewmodel.SettingsItemViewModel
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel
import com.elrefen.usersettings.domain.Setting
import com.elrefen.usersettings.domain.VisitHighlightedSetting

open class HideHighlightedSetting(
    private val visitHighlightedSetting: VisitHighlightedSetting,
    internal val isHighlightedSetting: IsHighlightedSetting
) {
    open operator fun invoke(
        setting: Setting,
        settingList: List<SettingsItemViewModel>
    ) {
        visitHighlightedSetting.invoke(setting.id, setting.settingKey)
        val simpleOptionItemViewModelList = settingList.filterIsInstance<SimpleOptionItemViewModel>()

        // Each item re-queries isHighlightedSetting, so the visited setting loses its highlight if
        // that check reflects the visit; items of other types are left untouched.
        simpleOptionItemViewModelList.forEach {
            it.setIsHighlighted(isHighlightedSetting.invoke(it.settingId))
        }
    }
}
