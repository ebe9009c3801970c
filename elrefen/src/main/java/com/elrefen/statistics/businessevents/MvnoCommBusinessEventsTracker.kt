/*
 * Turns notification actions into version 1 mvno.* business events whose payload carries the
 * tracking token and label. Opened events are sent authenticated, while received, dismissed,
 * deferred-opened and blocked events are sent unauthenticated. The returned promises are dropped,
 * so callers cannot observe send failures.
 */
package com.elrefen.statistics.businessevents

open class MvnoCommBusinessEventsTracker(private val businessEventsTracker: BusinessEventsTracker) {
    open fun trackNotificationReceived(token: String, trackingLabel: String) {
        val params = buildParams(token, trackingLabel)
        businessEventsTracker.trackNonAuthenticated(BusinessEvent("mvno.received", 1, params))
    }

    /**
     * Button fields default to null, which leaves them out of the payload rather than sending null
     * values.
     */
    open fun trackNotificationOpened(
        token: String,
        trackingLabel: String,
        buttonId: String? = null,
        buttonLabel: String? = null
    ) {
        val params = buildParams(token, trackingLabel, buttonId, buttonLabel)
        businessEventsTracker.trackAuthenticated(BusinessEvent("mvno.opened", 1, params))
    }

    open fun trackNotificationDismissed(token: String, trackingLabel: String) {
        businessEventsTracker.trackNonAuthenticated(
            BusinessEvent(
                "mvno.dismissed", 1, buildParams(token, trackingLabel)
            )
        )
    }

    /**
     * Unlike trackNotificationOpened, the button fields have no defaults here, so callers must
     * pass them, even if only as null.
     */
    open fun trackNotificationDeferredOpened(
        token: String,
        trackingLabel: String,
        buttonId: String?,
        buttonLabel: String?
    ) {
        businessEventsTracker.trackNonAuthenticated(
            BusinessEvent(
                "mvno.deferred_opened",
                1,
                buildParams(token, trackingLabel, buttonId, buttonLabel)
            )
        )
    }

    open fun trackNotificationBlocked(token: String, trackingLabel: String) {
        businessEventsTracker.trackNonAuthenticated(BusinessEvent("mvno.blocked", 1, buildParams(token, trackingLabel)))
    }

    companion object {
        /**
         * Always sets trackingToken and trackingLabel and adds button keys only when they are
         * non-null, so buttonId "b1" with no label gives three entries.
         */
        private fun buildParams(
            token: String,
            trackingLabel: String,
            buttonId: String? = null,
            buttonLabel: String? = null
        ): Map<String, Any> = mutableMapOf(
            "trackingToken" to token,
            "trackingLabel" to trackingLabel
        ).also { map ->
            buttonId?.let { map["buttonId"] = it }
            buttonLabel?.let { map["buttonLabel"] = it }
        }
    }
}
