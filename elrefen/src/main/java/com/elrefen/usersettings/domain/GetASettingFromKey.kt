package com.elrefen.usersettings.domain

import com.annimon.stream.Optional
import com.elrefen.usersettings.data.UserSettingsRepository

/** The stored setting of a key, empty when the tree lacks it. */
open class GetASettingFromKey(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(settingKey: String): Optional<Setting> = userSettingsRepository.getSettingFromKey(settingKey)
}
