/*
 * Receives tracked events, as category, action and label or as a name with properties, and tracked
 * screens.
 */
package com.elrefen.statistics.analytics.adapter

interface MedalliaAnalytics {
    fun onEventTracked(screenName: String, eventCategory: String, eventAction: String, eventLabel: String?)

    fun onEventTracked(screenName: String, eventName: String, eventProperties: Map<String, Any?>)

    fun onScreenTracked(screenName: String)
}
