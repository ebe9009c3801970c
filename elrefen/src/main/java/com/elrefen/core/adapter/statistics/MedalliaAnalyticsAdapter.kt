package com.elrefen.core.adapter.statistics

import com.elrefen.medallia.Medallia
import com.elrefen.medallia.domain.ArrayProperty
import com.elrefen.medallia.domain.DoubleProperty
import com.elrefen.medallia.domain.EventProperty
import com.elrefen.medallia.domain.IntProperty
import com.elrefen.medallia.domain.ObjectProperty
import com.elrefen.medallia.domain.ReceivedTrackingEvent
import com.elrefen.medallia.domain.ReceivedTrackingInfo
import com.elrefen.medallia.domain.StringProperty
import com.elrefen.statistics.analytics.adapter.MedalliaAnalytics

/**
 * Hands what the analytics tracker tracks to Medallia: a screen alone, or an event with its
 * properties. A legacy event is named by its category, with its action and label as properties.
 */
class MedalliaAnalyticsAdapter(private val medallia: Medallia) : MedalliaAnalytics {

    override fun onEventTracked(screenName: String, eventCategory: String, eventAction: String, eventLabel: String?) =
        onEventTracked(screenName, eventCategory, mapOf("eventAction" to eventAction, "eventLabel" to eventLabel))

    override fun onEventTracked(screenName: String, eventName: String, eventProperties: Map<String, Any?>) =
        medallia.onEventTracked(ReceivedTrackingInfo(screenName, ReceivedTrackingEvent(eventName, eventProperties.toEventProperties())))

    override fun onScreenTracked(screenName: String) = medallia.onEventTracked(ReceivedTrackingInfo(screenName, null))

    /** Properties without a value, or of types Medallia's config cannot name, are left out. */
    private fun Map<*, *>.toEventProperties(): Set<EventProperty> =
        mapNotNull { (name, value) -> (name as? String)?.let { value.toEventProperty(it) } }.toSet()

    private fun Any?.toEventProperty(name: String): EventProperty? = when (this) {
        is Int -> IntProperty(name, this)
        is Long -> if (this in Int.MIN_VALUE..Int.MAX_VALUE) IntProperty(name, toInt()) else DoubleProperty(name, toDouble())
        is Number -> DoubleProperty(name, toDouble())
        is String -> StringProperty(name, this)
        is Boolean -> StringProperty(name, toString())
        is Map<*, *> -> ObjectProperty(name, toEventProperties())
        is List<*> -> ArrayProperty(name, mapNotNull { (it as? Map<*, *>)?.toEventProperties() })
        else -> null
    }
}
