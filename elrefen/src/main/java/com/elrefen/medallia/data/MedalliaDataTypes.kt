package com.elrefen.medallia.data

import org.joda.time.DateTime

/** A property of a tracked event as the config gives it; an ignored one matches any value. */
abstract class IgnorableEventProperty {
    abstract val name: String
    abstract val ignore: Boolean
}

data class TrackingInfoData(
    val screenName: String,
    val trackingEvent: TrackingEventData?
)

data class TrackingEventData(
    val name: String,
    val properties: Map<String, IgnorableEventProperty>
)

/** The stored config: whether Medallia is on, until when the config holds, and its mappings. */
data class MedalliaData(
    val isEnabled: Boolean,
    val expirationDate: DateTime,
    val medalliaConfig: MedalliaConfigData?
)

open class IsAfterNow {
    open operator fun invoke(dateTime: DateTime): Boolean = dateTime.isAfterNow
}
