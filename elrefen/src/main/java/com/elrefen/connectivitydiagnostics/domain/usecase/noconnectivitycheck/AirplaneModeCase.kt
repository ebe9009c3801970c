/*
 * One no-connectivity check: the case holds exactly when TelephonyInfo reports airplane mode on,
 * and its feedback is the airplane-mode snackbar.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowAirplaneModeEnabledFeedback
import com.elrefen.messenger.util.TelephonyInfo

class AirplaneModeCase(
    private val showAirplaneModeEnabledFeedback: ShowAirplaneModeEnabledFeedback,
    private val telephonyInfo: TelephonyInfo
) : ConnectivityCheck {

    override fun shouldDisplayConnectivityFeedback(): Boolean {
        // The outcome is logged on every run, so the diagnostics log shows this case was tried and
        // what it found.
        val result = telephonyInfo.hasAirplaneModeEnabled()
        Logger.i(CONNECTIVITY_DIAGNOSTICS, "Airplane mode case: $result")
        return result
    }

    override fun displayFeedback() = showAirplaneModeEnabledFeedback()

    companion object {
        private const val CONNECTIVITY_DIAGNOSTICS = "ConnectivityDiagnostics"
    }
}
