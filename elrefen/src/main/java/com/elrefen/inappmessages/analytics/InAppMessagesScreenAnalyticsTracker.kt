package com.elrefen.inappmessages.analytics

import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.dsl.userView

/** Reports which card of a message the user sees (1-based). */
open class InAppMessagesScreenAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun onPositionChanged(position: Int) = analyticsTracker.trackEvent(userView {
        component { propertiesMap["component_position"] = position.toString() }
    })
}
