/*
 * Sends app analytics to Firebase and, in some cases, to the marketing, Medallia and Adobe
 * trackers, adding screen state from screenStateBL to each event. Every event path ends in
 * trackInternal, which merges parameters, sends them to Firebase and then calls a callback. The
 * public trackEvent and trackWebViewEvent callbacks pass the event to onNewAnalyticsEvent with the
 * screen name read before tracking. The private track helper passes a callback that does nothing.
 * Names of user properties are recorded in AnalyticsRepository so that clearUserProperties can
 * later null each one in Firebase. Development events are sent only when the enabled check reports
 * true.
 */
package com.elrefen.statistics.analytics.domain

import com.elrefen.commons.log.Logger
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.FirebaseAnalyticsTracker
import com.elrefen.statistics.analytics.adapter.AdobeAnalytics
import com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker
import com.elrefen.statistics.analytics.adapter.MedalliaAnalytics
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent
import com.elrefen.statistics.analytics.data.AnalyticsRepository
import com.elrefen.statistics.analytics.mapToCampaignEvent
import com.elrefen.statistics.config.AreDevelopmentStatisticsEnabled

open class EnabledAnalyticsTracker(
    private val firebaseTracker: FirebaseAnalyticsTracker,
    private val marketingTracker: MarketingAnalyticsTracker,
    private val areDevelopmentStatisticsEnabled: AreDevelopmentStatisticsEnabled,
    private val analyticsRepository: AnalyticsRepository,
    private val screenStateBL: ScreenStateBL,
    private val onNewAnalyticsEvent: OnNewAnalyticsEvent,
    private val medalliaAnalytics: MedalliaAnalytics,
    private val adobeAnalytics: AdobeAnalytics
) : AnalyticsTracker {
    override fun initDueConsentGranted() =
        firebaseTracker.initDueConsentGranted()

    override fun stopDueConsentDenied() =
        firebaseTracker.stopDueConsentDenied()

    override fun setUserProperty(name: String, value: String?) {
        Logger.i(TAG, "setUserProperty: $name with value: $value")
        // The name is recorded before it is forwarded, so clearUserProperties can reset it later
        // even when the value is null.
        analyticsRepository.setUserPropertyKey(name)
        firebaseTracker.setUserProperty(name, value)
    }

    override fun trackLogin(loginType: String) {
        val params = properties().apply {
            put("SIGN_UP_METHOD", loginType)
        }
        track(
            EVENT_PARAMS_LOGIN to params
        )
    }

    override fun trackEvent(event: LegacyAnalyticsEvent) {
        // Read before tracking, so the listener and Medallia receive the screen that was current
        // when the call was made.
        val currentScreenName = screenStateBL.currentScreen
        val params = properties().apply {
            put("eventCategory", event.category)
            put("eventAction", event.action)
            // An absent or null label is sent to Firebase as "null_label". Medallia below receives
            // the raw label instead, which may be null.
            val label = if (event.getLabel().isPresent && event.getLabel().get() != null) event.getLabel().get() else "null_label"
            put("eventLabel", label)
            put("eventValue", event.getValue().orElse(DEFAULT_VALUE))
        }

        // The event category is used as the Firebase event name, and the action travels only as a
        // parameter.
        trackInternal(event.category to params) { trackedName, trackedProperties ->
            onNewAnalyticsEvent.invoke(trackedName, trackedProperties, currentScreenName)
        }

        // Medallia hears about the event only while a current screen is known.
        currentScreenName?.let {
            medalliaAnalytics.onEventTracked(
                screenName = currentScreenName,
                eventCategory = event.category,
                eventAction = event.action,
                eventLabel = event.getLabel().orElse(null)
            )
        }
    }

    /**
     * Takes a snapshot of the screen state on entry, so both maps describe the screen and ID as
     * they were when this call began.
     */
    override fun setScreenName(screenNameEvent: ScreenNameAnalyticsEvent, updateResult: UpdateResult) {
        val oldScreenName = screenStateBL.currentScreen
        val oldPreviousScreenName = screenStateBL.previousScreen
        val oldScreenId = screenStateBL.screenId.value

        val params = buildScreenProperties(
            screenNameEvent,
            oldScreenName,
            oldPreviousScreenName,
            oldScreenId
        )

        // Built again from the same snapshot. One map goes to setCurrentScreen, and the other goes
        // to the screenView event, which trackInternal then extends.
        val eventParams = buildScreenProperties(
            screenNameEvent,
            oldScreenName,
            oldPreviousScreenName,
            oldScreenId
        )

        when (updateResult) {
            UpdateResult.Changed -> {
                // This callback passes no screen name, unlike the callbacks in the event paths.
                firebaseTracker.setCurrentScreen(screenNameEvent.name, params) { name, properties ->
                    onNewAnalyticsEvent.invoke(name, properties)
                }
                marketingTracker.setCurrentScreen(screenNameEvent.name)

                // trackInternal keeps the snapshot screen names already in the map but always
                // replaces screenId with the current value.
                track(EVENT_SCREEN_VIEW to eventParams)

                medalliaAnalytics.onScreenTracked(screenName = screenNameEvent.name)
                adobeAnalytics.onScreenTracked(screenName = screenNameEvent.name)

                Logger.i(TAG, "updateScreenId: ${screenStateBL.screenId}")
            }
            UpdateResult.Unchanged -> {
                // Nothing is sent to any tracker when the screen did not change.
                Logger.i(TAG, "screenName not tracked because is equal to previous one")
            }
        }
    }

    override fun trackProductEcommerceEvent(event: ProductEcommerceEvent) {
        // mapToCampaignEvent produces the name-and-properties pair that track expects, and the
        // event is sent without notifying onNewAnalyticsEvent.
        val properties = event.mapToCampaignEvent()
        track(properties)
    }

    override fun trackCampaignEvent(event: CampaignEvent, name: String) {
        track(event.mapToCampaignEvent(name))
    }

    override fun trackWebViewEvent(event: String, properties: Map<String, Any?>) {
        val currentScreenName = screenStateBL.currentScreen
        // Firebase receives an enriched copy of the properties, while Medallia below gets the
        // caller's map unchanged.
        trackInternal(event to properties) { trackedName, trackedProperties ->
            onNewAnalyticsEvent.invoke(trackedName, trackedProperties, currentScreenName)
        }
        currentScreenName?.let {
            medalliaAnalytics.onEventTracked(
                screenName = currentScreenName,
                eventName = event,
                eventProperties = properties
            )
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val currentScreenName = screenStateBL.currentScreen
        trackInternal(event.name to event.properties) { trackedName, trackedProperties ->
            onNewAnalyticsEvent.invoke(trackedName, trackedProperties, currentScreenName)
        }
        currentScreenName?.let {
            medalliaAnalytics.onEventTracked(
                screenName = currentScreenName,
                eventName = event.name,
                eventProperties = event.properties
            )
        }
    }

    /**
     * Sets the merge order. The parameters come from properties() first, then the event's own
     * entries replace matching keys. screenId is always overwritten with the current value.
     * screenName and previousScreenName are filled in only when the caller did not supply them, so
     * an event carrying screenName "X" keeps "X" even while the current screen is "Home".
     */
    private fun trackInternal(
        pair: Pair<String, Map<String, Any?>>,
        onNewAnalyticsEventCallback: (String, Map<String, Any?>) -> Unit
    ) {
        val (eventName, eventParams) = pair
        val params: MutableMap<String, Any?> = properties()

        params += eventParams
        params["screenId"] = screenStateBL.screenId.value
        val screenName = screenStateBL.currentScreen
        if (!params.containsKey("screenName")) {
            if (screenName != null) {
                params["screenName"] = screenName
            } else {
                params.remove("screenName")
            }
        }
        val previousScreenName = screenStateBL.previousScreen
        if (!params.containsKey("previousScreenName")) {
            if (previousScreenName != null) {
                params["previousScreenName"] = previousScreenName
            } else {
                params.remove("previousScreenName")
            }
        }
        Logger.i(TAG, "trackEvent: $eventName with values: $params")
        firebaseTracker.trackEvent(eventName, params)

        // For select_content, only the first entry of "items" is inspected. For example,
        // items=[{item_name: "Card"}] reports "Card", while an empty list or a non-string name
        // reports nothing.
        if (eventName == "select_content") {
            val item = (params["items"] as? List<*>)?.firstOrNull() as? Map<*, *>
            val productName = item?.get("item_name") as? String
            productName?.let {
                marketingTracker.trackProductSelection(it)
            }
        }

        // The callback runs last and receives the fully enriched parameters.
        onNewAnalyticsEventCallback.invoke(eventName, params)
    }

    /**
     * Empties the stored set of names, then sets each returned name to null in Firebase. When
     * nothing was stored, no Firebase call is made.
     */
    override fun clearUserProperties() = analyticsRepository.clearKeys().forEach {
        Logger.i(TAG, "Clear Property: $it")
        firebaseTracker.setUserProperty(it, null)
    }

    override fun trackDevelopmentCounterEvent(event: PerformanceEvent.DevelopmentCounterEvent) {
        // The event is built and sent only when development statistics are enabled.
        areDevelopmentStatisticsEnabled()
            .done { enabled ->
                if (enabled) {
                    val properties = event.mapToCampaignEvent()
                    track(properties)
                }
            }
    }

    /**
     * The event is built and sent inside the done callback, only if enabled is true, whenever that
     * result is delivered.
     */
    override fun trackDevelopmentTimerEvent(event: PerformanceEvent.DevelopmentTimerEvent) {
        areDevelopmentStatisticsEnabled()
            .done { enabled ->
                if (enabled) {
                    val properties = event.mapToCampaignEvent()
                    track(properties)
                }
            }
    }

    // Tracks the event without notifying any listener afterwards
    private fun track(pair: Pair<String, Map<String, Any?>>) {
        trackInternal(pair) { _, _ -> }
    }

    companion object {
        private const val TAG = "EnabledAnalyticsTracker"

        /**
         * Sent as eventValue when a legacy event has no value.
         */
        private const val DEFAULT_VALUE = 0
        private const val EVENT_SCREEN_VIEW = "screenView"
        private const val EVENT_PARAMS_LOGIN = "LOGIN"

        /**
         * Builds screen properties in this order: the result of properties(), then the event's
         * params, then the snapshot screen names, which replace matching keys only when non-null,
         * and then screenId, which always replaces. The three content keys get "not_apply" only
         * when absent, so params {content_group: "home"} keep "home", and content_category and
         * content become "not_apply".
         */
        private fun buildScreenProperties(
            settings: ScreenNameAnalyticsEvent,
            screenName: String?,
            previousScreenName: String?,
            screenId: String
        ): MutableMap<String, Any?> {
            val eventParams: MutableMap<String, Any?> = properties()

            eventParams += settings.params
            screenName?.let {
                eventParams["screenName"] = it
            }
            previousScreenName?.let {
                eventParams["previousScreenName"] = it
            }
            eventParams["screenId"] = screenId

            if (!eventParams.containsKey("content_group")) {
                eventParams["content_group"] = "not_apply"
            }
            if (!eventParams.containsKey("content_category")) {
                eventParams["content_category"] = "not_apply"
            }
            if (!eventParams.containsKey("content")) {
                eventParams["content"] = "not_apply"
            }
            return eventParams
        }
    }
}
