/*
 * Declares the entry points the feature trackers call to send legacy and DSL events, user
 * properties, screen names, ecommerce, campaign, web view and performance events, with consent
 * calls to start and stop tracking.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.CampaignEvent
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent
import com.elrefen.statistics.analytics.domain.PerformanceEvent
import com.elrefen.statistics.analytics.domain.ProductEcommerceEvent
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent
import com.elrefen.statistics.analytics.domain.UpdateResult

interface AnalyticsTracker {
    fun initDueConsentGranted()
    fun stopDueConsentDenied()
    fun setUserProperty(name: String, value: String?)
    fun trackLogin(loginType: String)
    fun trackEvent(event: LegacyAnalyticsEvent)
    /**
     * An overload of the legacy category/action/label event, for events built with the DSL, such
     * as userInteraction.
     */
    fun trackEvent(event: AnalyticsEvent)
    /**
     * ScreenAnalyticsTracker passes the result of ScreenStateBL.update for the screen's name here.
     */
    fun setScreenName(screenNameEvent: ScreenNameAnalyticsEvent, updateResult: UpdateResult)
    fun trackProductEcommerceEvent(event: ProductEcommerceEvent)
    /**
     * name is the event name the campaign is sent under, e.g. "campaign_details" from
     * DeepLinkingAnalyticsTracker.
     */
    fun trackCampaignEvent(event: CampaignEvent, name: String)
    fun trackWebViewEvent(event: String, properties: Map<String, Any?>)
    fun clearUserProperties()
    fun trackDevelopmentCounterEvent(event: PerformanceEvent.DevelopmentCounterEvent)
    fun trackDevelopmentTimerEvent(event: PerformanceEvent.DevelopmentTimerEvent)
}
