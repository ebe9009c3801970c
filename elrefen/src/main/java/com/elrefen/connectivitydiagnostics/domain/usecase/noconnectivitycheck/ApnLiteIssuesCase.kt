package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnLiteIssuesFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimAbsent
import com.elrefen.messenger.util.TelephonyInfo
import com.elrefen.messenger.util.TimeProvider

/**
 * The APN may be wrong (told without the SMS fix): mobile data is on and the brand's SIM is in, at
 * most once a day.
 */
class ApnLiteIssuesCase(
    private val showApnLiteIssuesFeedback: ShowApnLiteIssuesFeedback,
    private val telephonyInfo: TelephonyInfo,
    private val isSimAbsent: IsSimAbsent,
    private val repository: ConnectivityDiagnosticsRepository,
    private val timeProvider: TimeProvider,
) : ConnectivityCheck {

    override fun shouldDisplayConnectivityFeedback(): Boolean =
        telephonyInfo.isMobileDataEnabled() && !isSimAbsent() &&
            timeProvider.systemCurrentTimeMillis - repository.getLastTimeApnLiteWasShown() >= ONE_DAY_MILLIS

    override fun displayFeedback() = showApnLiteIssuesFeedback().also {
        repository.setLastTimeApnLiteWasShown(timeProvider.systemCurrentTimeMillis)
    }

    companion object {
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
