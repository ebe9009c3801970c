/*
 * Exposes a static feature flag that reads a private constant, set to false here.
 */
package com.elrefen.tealium

@Suppress("KotlinConstantConditions")
class TealiumFeatureStatus {

    companion object {
        private val featureEnabled = false

        @JvmStatic
        val isEnabled: Boolean
            get() = featureEnabled
    }
}
