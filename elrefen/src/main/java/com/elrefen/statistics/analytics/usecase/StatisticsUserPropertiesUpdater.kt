package com.elrefen.statistics.analytics.usecase

import com.elrefen.statistics.analytics.AnalyticsTracker

/** The user properties the session info names are set on the tracker, one by one. */
open class StatisticsUserPropertiesUpdater(private val analyticsTracker: AnalyticsTracker) {
    open fun execute(userProperties: Map<String, String?>?) =
        userProperties.orEmpty().forEach { (name, value) -> analyticsTracker.setUserProperty(name, value) }
}
