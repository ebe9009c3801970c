package com.elrefen.usersettings.domain

import com.elrefen.usersettings.appevent.data.AppEventsRepository
import com.elrefen.usersettings.data.UserSettingsRepository

/** Forgets the stored settings tree and the settings' app events. */
open class ResetUserSettings(
    private val userSettingsRepository: UserSettingsRepository,
    private val appEventsRepository: AppEventsRepository
) {
    open operator fun invoke() {
        userSettingsRepository.reset()
        appEventsRepository.reset()
    }
}
