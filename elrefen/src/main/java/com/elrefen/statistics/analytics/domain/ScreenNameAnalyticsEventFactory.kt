package com.elrefen.statistics.analytics.domain

/** The screen-name events of the web transitions (a web page names its screen and its params). */
open class ScreenNameAnalyticsEventFactory {
    open fun create(name: String, params: Map<String, Any>): ScreenNameAnalyticsEvent = ScreenNameAnalyticsEvent(name, params)
}
