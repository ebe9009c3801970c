/*
 * Turns an analytics event name and property map into a Palitagem event. The universal format is
 * used when eventCategory and eventAction are both String values, and the GA4 format otherwise.
 * Both formats carry the product id and the system time in milliseconds, each read once per call.
 */
package com.elrefen.messenger.palitagem

import com.elrefen.messenger.util.TimeProvider
import com.elrefen.palitagem.PalitagemAnalyticsEvent
import com.elrefen.palitagem.domain.GetProductId

open class PalitagemAnalyticsEventsMapper(
    private val timeProvider: TimeProvider,
    private val getProductId: GetProductId,
) {
    fun toPalitagemAnalyticsEvent(eventName: String, properties: Map<String, Any>, screenName: String?): PalitagemAnalyticsEvent {
        val category = properties["eventCategory"] as? String
        val action = properties["eventAction"] as? String
        // A value of another type under either key counts as absent, so the event falls through to
        // GA4.
        val universalAnalyticsFormatIsUsed = category != null && action != null

        val productIdOrChat = getProductId()
        val timeStamp = timeProvider.getSystemCurrentTimeMillis()
        return if (universalAnalyticsFormatIsUsed) {
            // Here eventName is replaced by the category. An eventValue that is not an Int, such
            // as the Long 5L, becomes "0".
            PalitagemAnalyticsEvent.UniversalEvent(
                eventName = category,
                action = action,
                description = properties["eventLabel"] as? String,
                value = (properties["eventValue"] as? Int)?.toString() ?: "0",
                productId = productIdOrChat,
                interactionTimestampMillis = timeStamp,
                screenName = screenName
            )
        } else {
            // Params are built only from String, Int, Long, Double, Float and Boolean values, all
            // turned into strings. Nulls and other types are dropped, so {"a": 1, "b": listOf(2)}
            // yields just a="1".
            PalitagemAnalyticsEvent.GA4Event(
                eventName = eventName,
                params = properties.keys.mapNotNull { key ->
                    when (val value = properties[key]) {
                        is String -> PalitagemAnalyticsEvent.GA4Event.Param(
                            key = key,
                            value = value,
                        )
                        is Int, is Long, is Double, is Float, is Boolean -> PalitagemAnalyticsEvent.GA4Event.Param(
                            key = key,
                            value = value.toString()
                        )
                        else -> null
                    }
                },
                productId = productIdOrChat,
                interactionTimestampMillis = timeStamp
            )
        }
    }
}
