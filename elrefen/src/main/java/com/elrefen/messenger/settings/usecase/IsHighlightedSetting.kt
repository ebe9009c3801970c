package com.elrefen.messenger.settings.usecase

import com.elrefen.usersettings.data.UserSettingsRepository

/** Whether the stored setting of an id is still highlighted (not visited since its activation). */
open class IsHighlightedSetting(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(settingId: String): Boolean = userSettingsRepository.isHighlightedSetting(settingId)
}
