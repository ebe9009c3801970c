/*
 * Turns actions on the PIN setup, PIN request, fingerprint and PIN introduction screens into
 * legacy events under the category secure_session, all through the private track helper. Most send
 * only an action. The forgot-PIN, biometric dialog and fingerprint cancel methods also pass text
 * as the label.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Analytics of the PIN and biometric lock screens. */
open class SecureSessionAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    /**
     * The label defaults to null, so methods that pass no text send none.
     */
    private fun track(action: String, label: String? = null) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(SECURE_SESSION, action, label))

    open fun trackPinSetupPinEntered() = track("pin_setup_pin_entered")
    open fun trackPinSetUpPinDismissTapped() = track("pin_setup_dismiss_tapped")
    open fun trackPinSetupFingerprintEntered() = track("pin_setup_fingerprint_entered")
    open fun trackPinRequestPinEntered() = track("pin_request_pin_entered")
    open fun trackPinRequestFingerprintSelected() = track("pin_request_fingerprint_selected")
    open fun trackPinRequestForgotPinTapped(text: String) = track("pin_request_forgot_pin_tapped", text)
    open fun trackPinRequestWrongPinError() = track("pin_request_wrong_pin_error")
    open fun trackBiometricDialogShown(title: String) = track("biometric_dialog_shown", title)
    open fun trackFingerprintEnteredSuccess() = track("fingerprint_entered_success")
    open fun trackPinFingerprintCancel(title: String) = track("fingerprint_cancel", title)
    open fun trackPinNfeShown() = track("pin_nfe_shown")
    open fun trackPinNfeActivateTapped() = track("pin_nfe_activate_tapped")
    open fun trackPinNfeNotNowTapped() = track("pin_nfe_not_now_tapped")

    /**
     * The category of every event this class sends.
     */
    private companion object {
        const val SECURE_SESSION = "secure_session"
    }
}
