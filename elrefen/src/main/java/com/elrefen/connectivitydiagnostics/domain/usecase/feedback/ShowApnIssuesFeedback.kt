/*
 * Shows a critical snackbar for an APN problem, with an action that runs RequestApnConfigSms,
 * after logging and tracking the display. The text comes from resources and goes to
 * FeedbackProvider with the view id from GetViewIdToDisplayFeedback. The shown snackbar is
 * returned.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.actioncommand.RequestApnConfigSms
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

class ShowApnIssuesFeedback(
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider,
    private val requestApnConfigSms: RequestApnConfigSms,
    private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback,
    private val connectivityDiagnosticsRepository: ConnectivityDiagnosticsRepository,
    private val tracker: ConnectivityDiagnosticsTracker
) {
    operator fun invoke(): Snackbar {
        Logger.i(TAG, "Display apn case")
        // This call comes before the snackbar is built, so the display is reported even if
        // building or showing the snackbar throws.
        tracker.trackApnNotConfiguredFeedbackDisplayed()
        // The brand name is resolved first and fills the format argument of the APN issue string.
        return resourceProvider.getString(
            R.string.connectivity_diagnostics_apn_issue,
            resourceProvider.getString(R.string.novum_brand_name)
        ).let {
            feedbackProvider.snackbarWithFallback(it, getViewIdToDisplayFeedback())
        }
            .withAction(R.string.connectivity_diagnostics_apn_send_sms) { requestApnConfigSms() }
            .showCritical()
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"

        @Suppress("unused")
        const val snackbarDuration = Snackbar.LENGTH_LONG
    }
}
