/*
 * Screen name plus a tracking event that may be null.
 */
package com.elrefen.medallia.domain

data class ReceivedTrackingInfo(
        val screenName: String,
        val receivedTrackingEvent: ReceivedTrackingEvent?
)
