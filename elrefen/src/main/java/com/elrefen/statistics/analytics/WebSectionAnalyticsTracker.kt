/*
 * Reports how long a web section took to load as a development timer event, named after the
 * section and tagged with the navigation mode.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.PerformanceEvent

open class WebSectionAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    fun trackOnPageLoaded(
        sectionName: String,
        webNavigationMode: String,
        time: Long
    ) {

        // For sectionName "help" this gives "help_section_loading_time".
        val eventName = "%s_section_loading_time".format(sectionName)

        val performanceEvent = PerformanceEvent.DevelopmentTimerEvent(
            eventName,
            time,
            webNavigationMode,
        )

        analyticsTracker.trackDevelopmentTimerEvent(performanceEvent)
    }
}
