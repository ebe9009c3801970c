/*
 * Tracks the display, then shows a critical snackbar with the APN lite message and no action,
 * passing FeedbackProvider the view id from GetViewIdToDisplayFeedback. The shown snackbar is
 * returned.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

class ShowApnLiteIssuesFeedback(
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider,
    private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback,
    private val tracker: ConnectivityDiagnosticsTracker
) {
    operator fun invoke(): Snackbar {
        Logger.i(TAG, "Display apn lite case")
        tracker.trackApnLiteNotConfiguredFeedbackDisplayed()
        // Unlike the other APN message, this string takes no format argument, so no brand name is
        // resolved.
        return resourceProvider.getString(R.string.connectivity_diagnostics_apn_lite_issue).let {
            feedbackProvider.snackbarWithFallback(it, getViewIdToDisplayFeedback())
        }
            .showCritical()
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"
    }
}
