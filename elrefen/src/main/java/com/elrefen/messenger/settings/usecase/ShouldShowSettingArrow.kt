package com.elrefen.messenger.settings.usecase

import com.elrefen.usersettings.domain.GetASettingFromKey
import com.elrefen.usersettings.domain.Type

/** A row leads somewhere else (an arrow at its end) unless it is a switch. */
open class ShouldShowSettingArrow(private val getASettingFromKey: GetASettingFromKey) {
    open operator fun invoke(settingId: String): Boolean =
        getASettingFromKey(settingId).map { it.type != Type.SWITCH }.orElse(true)!!
}
