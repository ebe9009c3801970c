package com.elrefen.usersettings.domain

import com.elrefen.deferred.Promise
import com.elrefen.usersettings.data.UserSettingsRepository

/** The settings tree fetched from the backend now (and kept when it is whole). */
open class GetUpdatedUserSettings(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(): Promise<UserSettings, Exception, Void> = userSettingsRepository.getUserSettingsFromApi()
}
