package com.elrefen.medallia.data

import com.elrefen.medallia.domain.ReceivedTrackingInfo

/** Groups tracking mappings by screen and event name, so a lookup scans only its own group. */
open class TrackingConfigKeyGenerator {
    open fun getKey(trackingInfo: ReceivedTrackingInfo): String =
        key(trackingInfo.screenName, trackingInfo.receivedTrackingEvent?.name)

    open fun getKey(trackingInfo: TrackingInfoData): String =
        key(trackingInfo.screenName, trackingInfo.trackingEvent?.name)

    private fun key(screenName: String, eventName: String?) = "$screenName/${eventName.orEmpty()}"
}
