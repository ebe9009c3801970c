package com.elrefen.messenger.websection.analytics

import com.elrefen.statistics.analytics.WebSectionAnalyticsTracker

/** The loading times of a web section's pages, by the section's tab. */
class WebSectionAnalyticsDelegate(private val webSectionAnalyticsTracker: WebSectionAnalyticsTracker) {
    fun trackOnPageLoaded(tabId: String, webNavigationMode: String, loadingTimeMillis: Long) =
        webSectionAnalyticsTracker.trackOnPageLoaded(tabId, webNavigationMode, loadingTimeMillis)
}
