/*
 * Records an analytics event and then shows an informative snackbar. Its text is the slot-two
 * string resource with the brand name filled in, and it is anchored on the view that
 * GetViewIdToDisplayFeedback returns.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.feedback

import telefonica.de.blau.R

import com.google.android.material.snackbar.Snackbar
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

open class ShowSlowConnectionForSimInSlot2Feedback(private val resourceProvider: ResourceProvider,
                                                   private val feedbackProvider: FeedbackProvider,
                                                   private val connectivityDiagnosticsTracker: ConnectivityDiagnosticsTracker,
                                                   private val getViewIdToDisplayFeedback: GetViewIdToDisplayFeedback) {

    open operator fun invoke(): Snackbar {
        // Tracking runs before the snackbar is built, so the event is recorded on every call even
        // if a later step throws.
        connectivityDiagnosticsTracker.trackSimInSecondarySlotFeedbackDisplayed()
        val brand = resourceProvider.getString(R.string.novum_brand_name)
        // The brand string is passed as the format argument of the slot-two resource.
        val text = resourceProvider.getString(R.string.connectivity_sim_in_slot_two, brand)
        val view = getViewIdToDisplayFeedback()
        // The Snackbar returned by showInformative() is handed back to the caller.
        return feedbackProvider.snackbarWithFallback(text, view).showInformative()
    }
}
