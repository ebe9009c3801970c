package com.elrefen.connectivitydiagnostics.domain.usecase

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.ConnectivityChecksFactory
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SetLastNoConnectivityDiagnosticShown
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.VerifyNoConnectivityResolution
import com.elrefen.messenger.util.TimeProvider
import com.google.android.material.snackbar.Snackbar

/**
 * Diagnoses the connection as it is now. Offline, the first enabled check that finds its problem
 * shows its feedback, and that check is stored as shown; online, a stored problem is resolved (its
 * feedback goes away) and the slow-connection checks run.
 */
open class RunConnectivityDiagnostic(
    private val checksFactory: ConnectivityChecksFactory,
    private val verifyResolution: VerifyNoConnectivityResolution,
    private val markShown: SetLastNoConnectivityDiagnosticShown,
    private val repository: ConnectivityDiagnosticsRepository,
    private val timeProvider: TimeProvider,
) {
    private var shownFeedback: Snackbar? = null

    open operator fun invoke(isConnected: Boolean) {
        Logger.i(TAG, "Run diagnostic, connected: $isConnected")
        if (isConnected) {
            if (verifyResolution()) {
                shownFeedback?.dismiss()
                shownFeedback = null
            }
            checksFactory.createSlowConnectionCheck().firstOrNull { it.shouldDisplayConnectivityFeedback() }?.let {
                it.displayFeedback()
                repository.setLastTimeConnectivityFeedbackWasShown(timeProvider.systemCurrentTimeMillis)
            }
        } else {
            checksFactory.createNoConnectivityChecks().firstOrNull { it.shouldDisplayConnectivityFeedback() }?.let {
                shownFeedback = it.displayFeedback()
                markShown(it)
            }
        }
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"
    }
}
