/*
 * Applies the application theme from the digital hub flag. Invoking it launches a coroutine in the
 * given scope that collects the flag's flow, and every emitted value applies a theme again.
 */
package com.elrefen.messenger.theme.domain

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled
import com.elrefen.ui.theme.domain.ApplyApplicationTheme

import kotlinx.coroutines.launch

import telefonica.de.blau.R

class LoadApplicationTheme(
    private val applyTheme: ApplyApplicationTheme,
    private val isDigitalHubEnabled: IsNewDigitalHubExperienceEnabled,
    private val scope: CancellableScope
) {

    operator fun invoke() {
        scope.launch {
            isDigitalHubEnabled().collect(ApplicationThemeCollector(this@LoadApplicationTheme))
        }
    }

    internal fun loadTheme(enabled: Boolean) {
        // True applies the base theme together with the digital hub theme; false applies the base
        // theme alone.
        if (enabled) {
            applyTheme(R.style.AppTheme, R.style.DigitalHubTheme)
        } else {
            applyTheme(R.style.AppTheme)
        }
    }

}
