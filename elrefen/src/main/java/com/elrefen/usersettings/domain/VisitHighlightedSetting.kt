package com.elrefen.usersettings.domain

import com.elrefen.usersettings.data.UserSettingsRepository

/** Marks a highlighted setting as seen, and tells the backend when it has a key. */
open class VisitHighlightedSetting(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(settingId: String, settingKey: String?) =
        userSettingsRepository.visitHighlightedSetting(settingId, settingKey)
}
