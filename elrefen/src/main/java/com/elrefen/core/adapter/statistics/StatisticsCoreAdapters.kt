package com.elrefen.core.adapter.statistics

import com.elrefen.adobe.Adobe
import com.elrefen.commons.ui.listener.HomeButtonClickListener
import com.elrefen.commons.ui.listener.PermissionsRequestResultListener
import com.elrefen.commons.ui.listener.SystemBackClickListener
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.statistics.analytics.PermissionsAnalyticsTracker
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.tealium.Tealium

/** Every screen's home button tap becomes a user interaction event. */
class HomeButtonClickListenerAdapter(private val tracker: UserInteractionTracker) : HomeButtonClickListener {
    override fun onClick(closeIcon: Boolean) = tracker.trackHomeButtonTapped(closeIcon)
}

/** Every screen's system back key becomes a user interaction event. */
class SystemBackClickListenerAdapter(private val tracker: UserInteractionTracker) : SystemBackClickListener {
    override fun onClick() = tracker.trackSystemBackTapped()
}

/** The answers to the app's permission requests are tracked one permission each. */
class PermissionsRequestResultListenerAdapter(private val tracker: PermissionsAnalyticsTracker) :
    PermissionsRequestResultListener {
    override fun onResult(permissions: Array<out String>, grantResults: IntArray) =
        tracker.trackPermissionsRequestResults(arrayOf<String?>(*permissions), grantResults)
}

/**
 * The marketing SDKs' side of the statistics: each changed screen goes to Tealium and Marketing
 * Cloud, and each product selection to Adobe. Each wrapper decides itself whether its SDK runs.
 */
class MarketingAnalyticsTracker(
    private val tealium: Tealium,
    private val marketingCloud: MarketingCloud,
    private val adobe: Adobe
) {
    fun setCurrentScreen(screenName: String) {
        tealium.setCurrentScreen(screenName)
        marketingCloud.trackScreen(screenName)
    }

    fun trackProductSelection(name: String) = adobe.trackProductSelection(name)
}

class MarketingAnalyticsTrackerAdapter(private val tracker: MarketingAnalyticsTracker) :
    com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker {
    override fun trackProductSelection(name: String) = tracker.trackProductSelection(name)
    override fun setCurrentScreen(screenName: String) = tracker.setCurrentScreen(screenName)
}
