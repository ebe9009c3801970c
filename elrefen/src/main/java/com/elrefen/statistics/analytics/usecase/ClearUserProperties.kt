package com.elrefen.statistics.analytics.usecase

import com.elrefen.statistics.analytics.AnalyticsTracker

/** On logout: every user property the tracker set is reset. */
open class ClearUserProperties(private val analyticsTracker: AnalyticsTracker) {
    open operator fun invoke() = analyticsTracker.clearUserProperties()
}
