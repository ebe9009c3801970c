/*
 * Receiver for popUpInteraction; module merges the ModuleBuilder map into the event's properties,
 * replacing any same keys.
 */
package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.AnalyticsEvent

class PopUpInteractionEventBuilder(val event: AnalyticsEvent) {

    fun module(block: ModuleBuilder.() -> Unit) {
        val builder = ModuleBuilder()
        builder.block()
        event.properties += builder.propertiesMap
    }
}
