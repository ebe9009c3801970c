package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker

/** A comm arrived: the backend hears of each token once until the tokens are cleared. */
open class TrackMvnoCommReceived internal constructor(
    private val analyticsTracker: MvnoCommAnalyticsTracker,
    private val businessEventsTracker: MvnoCommBusinessEventsTracker,
    private val logic: MvnoCommTrackingBusinessLogic
) {
    open operator fun invoke(trackingData: MvnoCommTrackingData) {
        trackingData.token?.takeIf { logic.shouldTrackThisReceivedToken(it) }?.let {
            businessEventsTracker.trackNotificationReceived(it, trackingData.trackingLabel)
        }
    }
}

/** A comm arrived on a channel the user has switched off: told once per token as well. */
open class TrackMvnoCommBlocked internal constructor(
    private val analyticsTracker: MvnoCommAnalyticsTracker,
    private val businessEventsTracker: MvnoCommBusinessEventsTracker,
    private val logic: MvnoCommTrackingBusinessLogic
) {
    open operator fun invoke(trackingData: MvnoCommTrackingData) {
        trackingData.token?.takeIf { logic.shouldTrackThisBlockedToken(it) }?.let {
            businessEventsTracker.trackNotificationBlocked(it, trackingData.trackingLabel)
        }
    }
}

/** The user opened a comm (from its notification or one of its buttons) while logged in. */
open class TrackMvnoCommOpened internal constructor(
    private val businessEventsTracker: MvnoCommBusinessEventsTracker,
    private val logic: MvnoCommTrackingBusinessLogic
) {
    open operator fun invoke(trackingData: MvnoCommTrackingData) {
        logic.trackUserHasOpenedTheNotificationInAnalytics(trackingData)
        val button = trackingData as? MvnoCommTrackingData.WithButton
        trackingData.token?.let {
            businessEventsTracker.trackNotificationOpened(it, trackingData.trackingLabel, button?.buttonId, button?.buttonLabel)
        }
    }
}

/** The user opened a comm while logged out: its link waits for the login. */
open class TrackMvnoCommDeferredOpened internal constructor(
    private val businessEventsTracker: MvnoCommBusinessEventsTracker,
    private val logic: MvnoCommTrackingBusinessLogic
) {
    open operator fun invoke(trackingData: MvnoCommTrackingData) {
        logic.trackUserHasOpenedTheNotificationInAnalytics(trackingData)
        val button = trackingData as? MvnoCommTrackingData.WithButton
        trackingData.token?.let {
            businessEventsTracker.trackNotificationDeferredOpened(it, trackingData.trackingLabel, button?.buttonId, button?.buttonLabel)
        }
    }
}

/** Lets the comms already told to the backend be told again. */
open class ClearAlreadyTrackedMvnoNotificationTokens internal constructor(private val logic: MvnoCommTrackingBusinessLogic) {
    open operator fun invoke() {
        logic.clearAlreadyReceivedTokens()
        logic.clearAlreadyBlockedTokens()
    }
}
