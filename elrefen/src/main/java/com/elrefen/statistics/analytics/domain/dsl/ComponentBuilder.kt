/*
 * Collects component properties for AnalyticsEventBuilder.component; componentType stores the
 * type's bundleName under component_type, not the type itself.
 */
package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.properties

class ComponentBuilder(val propertiesMap: MutableMap<String, Any> = properties()) {

    fun componentType(type: AnalyticsEvent.ComponentType) {
        propertiesMap["component_type"] = type.bundleName
    }
}
