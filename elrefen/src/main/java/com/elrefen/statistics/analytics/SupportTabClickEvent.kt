/*
 * Fills an AnalyticsEventBuilder for a support-tab click. The component, module and content
 * sections are always set from the constructor values. Info detail, position and tag label are
 * then added as top-level event properties only when they are non-null.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking

/**
 * User interaction event for a click in the support tab.
 */
internal class SupportTabClickEvent(
    private val contentName: String,
    private val componentType: AnalyticsEvent.ComponentType,
    private val componentCopy: String,
    private val moduleName: String,
    private val moduleValue: String,
    private val category: String,
    private val group: String,
    private val infoDetail: String?,
    private val position: String?,
    private val tagLabel: String?,
) : (AnalyticsEventBuilder) -> Unit {

    override fun invoke(analyticsEventBuilder: AnalyticsEventBuilder) {
        analyticsEventBuilder.component {
            // The component type is written directly as its bundleName under "component_type", not
            // through the builder's componentType call. The this@ qualifier ties each value to
            // this event's fields inside the builder lambdas.
            propertiesMap["component_type"] = this@SupportTabClickEvent.componentType.bundleName
            propertiesMap["component_copy"] = this@SupportTabClickEvent.componentCopy.normalizeForTracking()
        }

        analyticsEventBuilder.module {
            name { this@SupportTabClickEvent.moduleName }
            value { this@SupportTabClickEvent.moduleValue }
        }

        analyticsEventBuilder.content(
            contentName = this.contentName,
            contentBlock = {
                category { this@SupportTabClickEvent.category }
                group { this@SupportTabClickEvent.group }
            },
        )

        infoDetail?.let {
            analyticsEventBuilder.event.properties[INFO_DETAIL_PROPERTY] = it.normalizeForTracking()
        }

        // Position is stored as given, while info detail and tag label go through
        // normalizeForTracking. A null value leaves its key absent rather than writing an empty
        // entry.
        position?.let {
            analyticsEventBuilder.event.properties[POSITION_PROPERTY] = it
        }

        tagLabel?.let {
            analyticsEventBuilder.event.properties[TAG_LABEL_PROPERTY] = it.normalizeForTracking()
        }
    }
}
