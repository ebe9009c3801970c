/*
 * Forwards analytics calls to a TealiumSdk only while TealiumFeatureStatus reports the feature
 * enabled, and drops them otherwise.
 */
package com.elrefen.tealium

import com.elrefen.tealium.sdk.TealiumSdk
import java.util.Locale

@Suppress("DEPRECATION")
class Tealium(private val tealiumSdk: TealiumSdk) {

    fun init(isDevBuild: Boolean) {
        if (isEnabled()) tealiumSdk.init(isDevBuild)
    }

    /**
     * Screen names are lowercased with the default locale and then prefixed, so "Home" is sent as
     * "and:|home".
     */
    fun setCurrentScreen(screenName: String) {
        if (isEnabled()) {
            val lowerCased = screenName.toLowerCase(Locale.getDefault())
            val screenNameWithPrefix = screenNamePrefix + lowerCased
            tealiumSdk.setCurrentScreen(screenNameWithPrefix)
        }
    }

    fun setCustomerHash(hash: String) {
        if (isEnabled()) tealiumSdk.setCustomerHash(hash)
    }

    /**
     * Each method above checks this before touching the SDK.
     */
    fun isEnabled(): Boolean = TealiumFeatureStatus.isEnabled

    companion object {
        @Deprecated("Doesn't follow SRP, should be set and applied "
                + "per screen on app module instead, "
                + "since prefix is a platform requirement, not a SDK one.")
        @JvmField
        val screenNamePrefix = "and:|"
    }
}
