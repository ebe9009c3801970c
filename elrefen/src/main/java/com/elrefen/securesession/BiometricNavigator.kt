/*
 * Closes secure-session screens, starts biometric validation and routes logout requests for the
 * Activity it was built with. The context is cast to Activity at construction and to
 * AppCompatActivity on use, so a non-Activity context fails with ClassCastException. A biometric
 * cancel or error reaches the activity only when it implements FingerprintDialogCallback;
 * otherwise it is ignored.
 */
package com.elrefen.securesession

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.securesession.adapter.Logout
import com.elrefen.securesession.ui.view.FingerprintDialogCallback
import com.elrefen.securesession.usecase.ValidateBiometric

open class BiometricNavigator(
    contextForActivity: Context,
    private val validateBiometric: ValidateBiometric,
    private val logout: Logout
) {
    private val activity: Activity = contextForActivity as Activity

    open fun closeFingerprintDialog() {
        onBiometricCancelOrError(activity as AppCompatActivity)
    }

    open fun displayFingerprintDialog(mode: Mode, pin: String) {
        val appCompatActivity = activity as AppCompatActivity
        // The first callback calls closeUnlockScreen whatever the mode, so it finishes the
        // activity in SETUP_PIN or CHANGE_PIN too.
        validateBiometric.execute(
            mode,
            pin,
            { closeUnlockScreen() },
            { onBiometricCancelOrError(appCompatActivity) }
        )
    }

    private fun onBiometricCancelOrError(appCompatActivity: AppCompatActivity) {
        if (appCompatActivity is FingerprintDialogCallback) {
            appCompatActivity.onBiometricCancelOrError()
        }
    }

    open fun closeUnlockScreen() {
        activity.finish()
    }

    open fun closeSetPinScreen() {
        activity.finish()
    }

    open fun closeDisablePinScreen() {
        activity.finish()
    }

    open fun logout() = logout.executeWithUserInteractionReason(activity)

    open fun logoutDueToFailToUnlock() = logout.executeWithFailToUnlockReason(activity)
}
