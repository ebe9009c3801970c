/*
 * Answers whether the FORCE_GET_USER_SETTINGS_ERROR tweak is switched on.
 */
package com.elrefen.usersettings.domain

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class ShouldForceGetUserSettingsError(
    private val tweakRepository: TweakRepository
) {

    /**
     * An unset tweak counts as false, and comparing with true yields a plain Boolean.
     */
    open operator fun invoke(): Boolean = tweakRepository.getBoolean(TweakId.FORCE_GET_USER_SETTINGS_ERROR).orElse(false) == true
}
