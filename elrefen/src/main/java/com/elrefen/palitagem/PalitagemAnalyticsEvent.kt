/*
 * Sealed set of event payloads. Each event carries a name, an optional product id and an
 * interaction time in milliseconds. GA4Event adds key/value params, while UniversalEvent adds a
 * required action plus optional screen name, description and value fields.
 */
package com.elrefen.palitagem

sealed class PalitagemAnalyticsEvent(
    open val eventName: String,
    open val productId: String?,
    open val interactionTimestampMillis: Long
) {

    data class GA4Event(
        override val eventName: String,
        override val productId: String?,
        override val interactionTimestampMillis: Long,
        val params: List<Param>
    ) : PalitagemAnalyticsEvent(eventName, productId, interactionTimestampMillis) {
        data class Param(val key: String, val value: String)
    }

    data class UniversalEvent(
        override val eventName: String,
        override val productId: String?,
        override val interactionTimestampMillis: Long,
        val screenName: String?,
        val action: String,
        val description: String?,
        val value: String?
    ) : PalitagemAnalyticsEvent(eventName, productId, interactionTimestampMillis)
}
