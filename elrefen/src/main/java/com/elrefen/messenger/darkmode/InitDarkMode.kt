/*
 * Sets the app-wide night mode once from a stored tweak and logs the result.
 */
package com.elrefen.messenger.darkmode

import androidx.appcompat.app.AppCompatDelegate

import com.elrefen.commons.log.Logger
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

class InitDarkMode(private val tweakRepository: TweakRepository) {

    operator fun invoke() {
        // A tweak with no value falls back to true. Any value other than false follows the system
        // theme; only false forces light mode.
        val darkModeAllowed = tweakRepository.getBoolean(TweakId.DARK_MODE_ALLOWED).orElse(true)
        AppCompatDelegate.setDefaultNightMode(
            if (darkModeAllowed != false) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO
        )
        Logger.d(TAG, "Dark Mode allowed: $darkModeAllowed")
    }

    private companion object {
        private const val TAG = "InitDarkMode"
    }
}
