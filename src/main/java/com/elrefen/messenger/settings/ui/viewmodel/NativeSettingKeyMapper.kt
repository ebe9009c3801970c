/*
 * Maps a native setting key to its setting's section; when fromNativeKey finds no type, the result
 * stays empty.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import com.annimon.stream.Optional
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.messenger.settings.domain.SettingType

object NativeSettingKeyMapper {

    @JvmStatic
    fun getSettingSection(nativeKey: String): Optional<SettingSection> = SettingType.fromNativeKey(nativeKey).map {
        settingType -> settingType.convertToSetting().section
    }
}
