package com.elrefen.kindred.sdk

import android.app.Activity

/**
 * The SDK of builds that ship without Kindred: the feature is off, so its links are not taken
 * and nothing opens.
 */
class DisabledKindredSdk : KindredSdk {
    override fun isFeatureEnabled(): Boolean = false

    override fun isAccesibilitySettingsEnabled(): Boolean = false

    override fun openAccessibilitySettings(activity: Activity) = Unit

    override fun openKindredHomeUrl(activity: Activity) = Unit

    override fun openWallet(activity: Activity) = Unit
}
