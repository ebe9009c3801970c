package com.elrefen.palitagem

/** The 4th platform's tracking: at the app's start it sends the events kept from earlier runs. */
class Palitagem internal constructor(private val palitagemAnalyticsTracker: PalitagemAnalyticsTracker) {
    fun init() = palitagemAnalyticsTracker.fireAndForgetTrackPendingEvents()
}
