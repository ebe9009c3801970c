/*
 * Sends one legacy event each time connectivity diagnostics shows a feedback screen, with category
 * feedback_view, action connectivity_diagnostics and the problem as the label. Each public method
 * only picks the label, e.g. "sim_absent".
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Which connectivity problem the diagnostics showed the user a feedback screen for. */
open class ConnectivityDiagnosticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackApnNotConfiguredFeedbackDisplayed() = track("apn_not_configured")

    open fun trackApnLiteNotConfiguredFeedbackDisplayed() = track("apn_lite_not_configured")

    open fun trackDataSettingOffFeedbackDisplayed() = track("data_setting_off")

    open fun trackRoamingSettingOffFeedbackDisplayed() = track("roaming_setting_off")

    open fun trackSimAbsentFeedbackDisplayed() = track("sim_absent")

    open fun trackSimInSecondarySlotFeedbackDisplayed() = track("sim_in_secondary_slot")

    private fun track(problem: String) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "feedback_view", action = "connectivity_diagnostics", label = problem))
}
