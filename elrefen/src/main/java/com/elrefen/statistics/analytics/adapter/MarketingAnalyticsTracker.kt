/*
 * Declares the two marketing-side calls used by the analytics tracker: product selection and
 * screen changes.
 */
package com.elrefen.statistics.analytics.adapter

interface MarketingAnalyticsTracker {

    fun trackProductSelection(name: String)

    fun setCurrentScreen(screenName: String)
}
