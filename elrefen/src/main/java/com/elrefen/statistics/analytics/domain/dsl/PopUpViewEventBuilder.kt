package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.AnalyticsEvent

/**
 * Offers only `module()`, like the popup interaction builder.
 */
class PopUpViewEventBuilder(val event: AnalyticsEvent) {

    fun module(block: ModuleBuilder.() -> Unit) {
        val builder = ModuleBuilder()
        builder.block()
        event.properties += builder.propertiesMap
    }
}
