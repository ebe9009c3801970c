/*
 * Exposes the build configuration flag trueFlag as a static isEnabled property that Java can also
 * call as a static.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.BuildConfig

class ProfileAvatarTooltipFeature {
    companion object {
        private val featureEnabled = BuildConfig.trueFlag
        @JvmStatic
        val isEnabled: Boolean
            get() = featureEnabled
    }
}
