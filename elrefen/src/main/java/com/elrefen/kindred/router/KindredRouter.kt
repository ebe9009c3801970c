/*
 * Starts Kindred screens from the held activity: setup and finish open as new activities, and the
 * wallet opens through the SDK. Each method is open, so a subclass can override any destination.
 */
package com.elrefen.kindred.router

import android.app.Activity
import android.content.Intent

import com.elrefen.kindred.sdk.KindredSdk
import com.elrefen.kindred.ui.KindredFinishActivity
import com.elrefen.kindred.ui.KindredSetupActivity

open class KindredRouter(
    private val activity: Activity,
    private val kindredSdk: KindredSdk,
) {
    open fun navigateToKindredSetup() {
        Intent(activity, KindredSetupActivity::class.java).also {
            activity.startActivity(it)
        }
    }

    open fun navigateToKindredWallet() {
        kindredSdk.openWallet(activity)
    }

    /**
     * The flag travels as an intent extra that picks the success or error layout.
     */
    open fun navigateToKindredFinish(success: Boolean) {
        activity.startActivity(KindredFinishActivity.getIntent(activity, success))
    }
}
