/*
 * Implements AnalyticsTracker by handing events to an AnalyticsEventsRecorder instead of sending
 * them anywhere. Each kind of event is first reduced to a name and a property map. Legacy events
 * use their category as the name, and product, campaign and development events go through
 * mapToCampaignEvent. Consent calls and user-property calls record nothing.
 */
package com.elrefen.statistics.analytics.fake

import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.CampaignEvent
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent
import com.elrefen.statistics.analytics.domain.PerformanceEvent
import com.elrefen.statistics.analytics.domain.ProductEcommerceEvent
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent
import com.elrefen.statistics.analytics.domain.UpdateResult
import com.elrefen.statistics.analytics.mapToCampaignEvent

/**
 * Tracker of builds without statistics tracking: every event is recorded on the device only.
 */
class FakeAnalyticsTracker(private val recorder: AnalyticsEventsRecorder) : AnalyticsTracker {
    /**
     * Consent changes, user properties and their clearing leave no trace in the recorder.
     */
    override fun initDueConsentGranted() = Unit

    override fun stopDueConsentDenied() = Unit

    override fun setUserProperty(name: String, value: String?) = Unit

    override fun trackLogin(loginType: String) =
        recorder.recordEvent("LOGIN", mapOf("SIGN_UP_METHOD" to loginType))

    /**
     * The label and value are unwrapped from their Optionals to null when absent, so the recorded
     * map always has the eventAction, eventLabel and eventValue keys.
     */
    override fun trackEvent(event: LegacyAnalyticsEvent) =
        recorder.recordEvent(
            event.category,
            mapOf("eventAction" to event.action, "eventLabel" to event.getLabel().orElse(null), "eventValue" to event.getValue().orElse(null))
        )

    override fun trackEvent(event: AnalyticsEvent) = recorder.recordEvent(event.name, event.properties)

    override fun setScreenName(screenNameEvent: ScreenNameAnalyticsEvent, updateResult: UpdateResult) {
        // Only a changed screen is recorded. The screen name is added to the params and replaces
        // any screen_name param already there.
        if (updateResult == UpdateResult.Changed) recorder.recordEvent("screen_view", screenNameEvent.params + ("screen_name" to screenNameEvent.name))
    }

    /**
     * The mapper's result is destructured into an event name and properties, which are recorded as
     * they are.
     */
    override fun trackProductEcommerceEvent(event: ProductEcommerceEvent) =
        event.mapToCampaignEvent().let { (name, properties) -> recorder.recordEvent(name, properties) }

    override fun trackCampaignEvent(event: CampaignEvent, name: String) =
        event.mapToCampaignEvent(name).let { (eventName, properties) -> recorder.recordEvent(eventName, properties) }

    /**
     * Web view events are recorded under their own name, with their properties unchanged.
     */
    override fun trackWebViewEvent(event: String, properties: Map<String, Any?>) = recorder.recordEvent(event, properties)

    override fun clearUserProperties() = Unit

    override fun trackDevelopmentCounterEvent(event: PerformanceEvent.DevelopmentCounterEvent) =
        event.mapToCampaignEvent().let { (name, properties) -> recorder.recordEvent(name, properties) }

    override fun trackDevelopmentTimerEvent(event: PerformanceEvent.DevelopmentTimerEvent) =
        event.mapToCampaignEvent().let { (name, properties) -> recorder.recordEvent(name, properties) }
}
