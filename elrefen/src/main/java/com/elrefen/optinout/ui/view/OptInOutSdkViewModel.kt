/*
 * Holds one SDK row's state: an observable accepted flag with its status text. Each toggle is
 * reported to analytics. It is also reported to the parent OptInOutViewModel, either as a pending
 * change or as a reset to the baseline.
 */
package com.elrefen.optinout.ui.view

import telefonica.de.blau.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrefen.core.util.ResourceProvider
import com.elrefen.optinout.ManagedSdkId
import com.elrefen.statistics.OptInOutAnalyticsTracker

class OptInOutSdkViewModel(
    private val optInOutViewModel: OptInOutViewModel,
    private val resourceProvider: ResourceProvider,
    val id: ManagedSdkId,
    val name: CharSequence,
    val description: CharSequence,
    private var isInitiallyAccepted: Boolean,
    private val optInOutAnalyticsTracker: OptInOutAnalyticsTracker,
    val trackingId: String
) {

    val sdkStatus = ObservableField<String>()
    val accepted = ObservableBoolean(isInitiallyAccepted)

    /**
     * The status text is set at construction, so the row shows it before any toggle.
     */
    init {
        updateSdkStatus()
    }

    fun updateSdkStatus() {
        if (accepted.get()) {
            sdkStatus.set(resourceProvider.getString(R.string.optinout_accepted_sdk))
        } else {
            sdkStatus.set(resourceProvider.getString(R.string.optinout_rejected_sdk))
        }
    }

    fun toggle() {
        accepted.set(!accepted.get())
        if (accepted.get()) {
            optInOutAnalyticsTracker.trackSdkSwitchedOn(trackingId)
        } else {
            optInOutAnalyticsTracker.trackSdkSwitchedOff(trackingId)
        }
        updateSdkStatus()
        // Example: the baseline is true. One toggle gives false ≠ true, so sdkStatusModified(id,
        // false) is called. A second toggle gives true, which equals the baseline, so
        // sdkStatusReset(id) is called.
        if (accepted.get() != isInitiallyAccepted) {
            optInOutViewModel.sdkStatusModified(id, accepted.get())
        } else {
            optInOutViewModel.sdkStatusReset(id)
        }
    }

    /**
     * Makes the current state the new baseline, so later toggles are compared against it.
     */
    fun resetChange() {
        isInitiallyAccepted = accepted.get()
    }

}
