package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent
import com.elrefen.statistics.analytics.domain.ScreenStateBL
import com.elrefen.statistics.analytics.domain.UserPropertiesState

/** A screen shown: the screen state moves on and the tracker gets the screen if it changed. */
open class ScreenAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val userPropertiesState: UserPropertiesState,
    private val screenStateBL: ScreenStateBL
) {
    open fun trackScreenName(screenNameEvent: ScreenNameAnalyticsEvent) =
        analyticsTracker.setScreenName(screenNameEvent, screenStateBL.update(screenNameEvent.name))
}
