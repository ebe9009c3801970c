/*
 * Counts eSIM activation outcomes as development counter events labelled with the device model and
 * manufacturer, passing each straight to the injected tracker.
 */
package com.elrefen.statistics.analytics

import android.os.Build
import com.elrefen.statistics.analytics.domain.PerformanceEvent

open class EsimDevelopmentAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackEsimActivationSuccess() {
        // The label joins device model and manufacturer, e.g. "M1-Acme", so counts can be split
        // by device.
        analyticsTracker.trackDevelopmentCounterEvent(
            PerformanceEvent.DevelopmentCounterEvent(
                name = "esim_activation_success",
                label = "${Build.MODEL}-${Build.MANUFACTURER}"
            )
        )
    }

    /**
     * The error code goes in the value field, while the label is the same device label as the
     * success event, so errors can be split by both device and code.
     */
    open fun trackEsimActivationError(error: Int) {
        analyticsTracker.trackDevelopmentCounterEvent(
            PerformanceEvent.DevelopmentCounterEvent(
                name = "esim_activation_error",
                label = "${Build.MODEL}-${Build.MANUFACTURER}",
                value = error
            )
        )
    }
}
