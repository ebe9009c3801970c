/*
 * Tracks that the SIM-absent feedback was displayed, then shows a critical snackbar with the
 * brand-name message and no action. FeedbackProvider is given the view id from
 * GetViewIdToDisplayFeedback, and the shown snackbar is returned.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

class ShowSimAbsentFeedback(
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider,
    private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback,
    private val connectivityDiagnosticsTracker: ConnectivityDiagnosticsTracker
) {
    operator fun invoke(): Snackbar {
        Logger.i(TAG, "Display sim absent case")
        connectivityDiagnosticsTracker.trackSimAbsentFeedbackDisplayed()
        // The brand name is fetched first and substituted into the SIM-absent string as its format
        // argument.
        return resourceProvider.getString(
            R.string.connectivity_ob_sim_absent,
            resourceProvider.getString(R.string.novum_brand_name)
        ).let {
            feedbackProvider.snackbarWithFallback(it, getViewIdToDisplayFeedback())
        }
            .showCritical()
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"
    }
}
