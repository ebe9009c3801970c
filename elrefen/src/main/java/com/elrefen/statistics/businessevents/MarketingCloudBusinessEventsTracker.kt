package com.elrefen.statistics.businessevents

/** Sampled counts of the Marketing Cloud SDK's starts and of the pushes it handles. */
open class MarketingCloudBusinessEventsTracker(private val tracker: BusinessEventsTracker) {

    open fun trackSdkInitialized(sampleRate: Int) {
        tracker.trackNonAuthenticatedStat(Stat(StatType.COUNT, "marketing_cloud.sdk_initialized", 1, sampleRate))
    }

    open fun trackPushReceived(sampleRate: Int) {
        tracker.trackNonAuthenticatedStat(Stat(StatType.COUNT, "marketing_cloud.push_received", 1, sampleRate))
    }
}
