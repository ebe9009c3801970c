/*
 * Tracking event made of a name and its set of properties.
 */
package com.elrefen.medallia.domain

data class ReceivedTrackingEvent(
        val name: String,
        val properties: Set<EventProperty>
)
