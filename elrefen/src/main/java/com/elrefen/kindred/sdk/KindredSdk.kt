package com.elrefen.kindred.sdk

import android.app.Activity

/**
 * The Kindred shopping helper: it works through an accessibility service the user switches on.
 */
interface KindredSdk {
    fun isFeatureEnabled(): Boolean

    fun isAccesibilitySettingsEnabled(): Boolean

    fun openAccessibilitySettings(activity: Activity)

    fun openKindredHomeUrl(activity: Activity)

    fun openWallet(activity: Activity)
}
