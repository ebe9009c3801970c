/*
 * Tells the tracker that the roaming-setting-off feedback was displayed, then shows a critical
 * snackbar whose message embeds the brand name. Its settings action runs OpenRoamingDataSettings.
 * The text and the view id from GetViewIdToDisplayFeedback are passed to FeedbackProvider, the
 * action is chained on, and the snackbar is shown and returned.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.actioncommand.OpenRoamingDataSettings
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

class ShowRoamingDataDisabledFeedback(
    private val feedbackProvider: FeedbackProvider,
    private val resourceProvider: ResourceProvider,
    private val roamingDataSettings: OpenRoamingDataSettings,
    private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback,
    private val connectivityDiagnosticsTracker: ConnectivityDiagnosticsTracker
) {
    operator fun invoke(): Snackbar {
        Logger.i(TAG, "Display roaming data disabled case")
        connectivityDiagnosticsTracker.trackRoamingSettingOffFeedbackDisplayed()
        // The brand name is looked up first and fills the format argument of the roaming message,
        // as in the other brand-name messages.
        return resourceProvider.getString(
            R.string.connectivity_roaming_data_disabled,
            resourceProvider.getString(R.string.novum_brand_name)
        ).let {
            feedbackProvider.snackbarWithFallback(it, getViewIdToDisplayFeedback())
        }
            .withAction(R.string.connectivity_diagnostics_call_to_action_settings) { roamingDataSettings() }
            .showCritical()
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"

        @Suppress("unused")
        const val snackbarDuration = Snackbar.LENGTH_LONG
    }
}
