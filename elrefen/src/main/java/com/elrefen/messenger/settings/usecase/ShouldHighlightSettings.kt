package com.elrefen.messenger.settings.usecase

import com.elrefen.usersettings.data.UserSettingsRepository

/** Whether any of the account's settings is still highlighted, so the profile's entry shows a badge. */
open class ShouldHighlightSettings(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke() = userSettingsRepository.haveHighlightedSettings()
}
