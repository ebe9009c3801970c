/*
 * Bookkeeping for no-connectivity feedback. RunConnectivityDiagnostic calls the setter after a
 * check's feedback is shown while offline. It calls the resolver once back online, and the
 * resolver clears that record, so the same problem counts as resolved only once.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.data.NoConnectivityFeedbackShownData
import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck
import com.elrefen.messenger.util.TimeProvider

/** Stores which no-connectivity check's feedback was shown, and when. */
open class SetLastNoConnectivityDiagnosticShown(
    private val repository: ConnectivityDiagnosticsRepository,
    private val timeProvider: TimeProvider,
) {
    open operator fun invoke(check: ConnectivityCheck) {
        // Maps the check's class to its enum entry. A check of any other class, such as
        // SlowConnectionSimInSlotTwo, returns early and stores nothing.
        val shown = when (check) {
            is AirplaneModeCase -> NoConnectivityCheck.AIRPLANE_MODE
            is SimAbsentCase -> NoConnectivityCheck.SIM_ABSENT
            is MobileDataDisabledCase -> NoConnectivityCheck.MOBILE_DATA_DISABLED
            is RoamingDataDisabledCase -> NoConnectivityCheck.ROAMING_DATA_DISABLED
            is ApnIssuesCase -> NoConnectivityCheck.APN_ISSUE
            is ApnLiteIssuesCase -> NoConnectivityCheck.APN_ISSUE_LITE
            else -> return
        }
        repository.setLastNoConnectivityFeedbackShown(NoConnectivityFeedbackShownData(shown, timeProvider.systemCurrentTimeMillis))
    }
}

/** Back online: a no-connectivity problem that was told is resolved and forgotten; true when there was one. */
open class VerifyNoConnectivityResolution(private val repository: ConnectivityDiagnosticsRepository) {
    /**
     * True only when a record exists, and the record is then cleared, so two online runs in a row
     * give true, then false.
     */
    open operator fun invoke(): Boolean =
        (repository.getLastNoConnectivityFeedbackShown() != null).also { if (it) repository.clearLastConnectivityFeedback() }
}
