package com.elrefen.statistics.analytics.adapter

/**
 * Told of each event after it reached Firebase, with its final properties.
 */
interface OnNewAnalyticsEvent {
    operator fun invoke(eventName: String, properties: Map<String, Any?>, screenName: String? = null)
}
