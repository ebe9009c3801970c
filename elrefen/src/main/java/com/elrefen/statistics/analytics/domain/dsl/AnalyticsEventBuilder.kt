/*
 * Receiver of the analyticsEvent DSL: each block fills a sub-builder's map, which is then merged
 * into the wrapped event's properties, so a later call replaces earlier values for the same key.
 */
package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.util.normalizeForTracking

class AnalyticsEventBuilder(val event: AnalyticsEvent) {

    fun component(block: ComponentBuilder.() -> Unit) {
        val builder = ComponentBuilder()
        builder.block()
        event.properties += builder.propertiesMap
    }

    fun content(contentName: String? = null, contentBlock: ContentBuilder.() -> Unit = {}) {
        // A null name leaves content unset, but the block still runs, so category and group can be
        // set alone.
        contentName?.let {
            event.properties["content"] = contentName.normalizeForTracking()
        }
        val contentBuilder = ContentBuilder()
        contentBuilder.contentBlock()
        event.properties += contentBuilder.propertiesMap
    }

    fun module(block: ModuleBuilder.() -> Unit) {
        val builder = ModuleBuilder()
        builder.block()
        event.properties += builder.propertiesMap
    }

    fun property(name: String, value: Any) {
        event.properties[name] = value
    }
}
