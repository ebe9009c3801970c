/*
 * Collects content_category and content_group for AnalyticsEventBuilder.content; a block returning
 * null is stored as "not_apply", matching analyticsEvent's defaults.
 */
package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.properties

class ContentBuilder(val propertiesMap: MutableMap<String, Any> = properties()) {

    fun category(block: () -> String?) {
        propertiesMap["content_category"] = block() ?: "not_apply"
    }

    fun group(block: () -> String?) {
        propertiesMap["content_group"] = block() ?: "not_apply"
    }

    companion object
}
