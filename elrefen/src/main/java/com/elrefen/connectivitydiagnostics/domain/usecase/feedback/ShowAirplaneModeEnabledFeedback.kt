/*
 * Shows a critical snackbar with the airplane mode message and a settings action that runs
 * OpenAirplaneModeSetting when tapped. The message is resolved from resources and handed to
 * FeedbackProvider together with the view id from GetViewIdToDisplayFeedback. The action is then
 * attached and the snackbar is shown and returned.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.actioncommand.OpenAirplaneModeSetting
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

class ShowAirplaneModeEnabledFeedback(
    private val feedbackProvider: FeedbackProvider,
    private val connectivityDiagnosticsTracker: ConnectivityDiagnosticsTracker,
    private val openAirplaneModeSetting: OpenAirplaneModeSetting,
    private val resourceProvider: ResourceProvider,
    private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback
) {
    operator fun invoke(): Snackbar {
        Logger.i(TAG, "Display airplane mode case")
        return resourceProvider.getString(R.string.connectivity_airplane_mode_message).let {
            // GetViewIdToDisplayFeedback is invoked on every call, so the view id is looked up
            // afresh each time this feedback is shown.
            feedbackProvider.snackbarWithFallback(it, getViewIdToDisplayFeedback())
        }
            .withAction(R.string.connectivity_diagnostics_call_to_action_settings) { openAirplaneModeSetting() }
            .showCritical()
    }

    companion object {
        private const val TAG = "ConnectivityDiagnostics"

        @Suppress("unused")
        const val snackbarDuration = Snackbar.LENGTH_LONG
    }
}
