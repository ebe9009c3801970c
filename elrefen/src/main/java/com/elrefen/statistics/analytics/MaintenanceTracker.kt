/*
 * Sends legacy events under the category maintenance when the screen is displayed, when it is
 * viewed and when its button is tapped.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Analytics of the maintenance screen; a null section is the general maintenance screen. */
open class MaintenanceTracker(private val analyticsTracker: AnalyticsTracker) {

    /**
     * sectionName is passed as the label as it is, including null.
     */
    open fun trackMaintenanceScreenDisplayed(sectionName: String?) {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(MAINTENANCE, "screen_displayed", sectionName))
    }

    /**
     * Joins the title and section with a pipe, e.g. "Down" and "Bills" give "Down|Bills".
     */
    open fun trackUserView(screenTitle: String, sectionName: String) {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(MAINTENANCE, "user_view", "$screenTitle|$sectionName"))
    }

    open fun trackMaintenanceScreenButtonTapped(buttonText: String) {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(MAINTENANCE, "button_tapped", buttonText))
    }

    private companion object {
        const val MAINTENANCE = "maintenance"
    }
}
