package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking

/**
 * Analytics constants
 */

internal const val INFO_DETAIL_PROPERTY = "info_detail"
/**
 * These keys are shared with SupportTabClickEvent. OwnProfileAnalyticsTracker writes the literal
 * "position" for the same key.
 */
internal const val TAG_LABEL_PROPERTY = "tag_label"
internal const val POSITION_PROPERTY = "position"

/**
 * User interaction event for opening a setting.
 *
 * @param contentName Name of the content.
 * @param position Position of the setting, if any.
 * @param componentName Copy of the tapped component.
 * @param category Category of the content.
 * @param group Group of the content.
 */
internal class OpenSettingEvent(
    private val contentName: String,
    private val position: Int?,
    private val componentName: String,
    private val category: String,
    private val group: String
) : (AnalyticsEventBuilder) -> Unit {

    override fun invoke(analyticsEventBuilder: AnalyticsEventBuilder) {
        analyticsEventBuilder.component {
            // Only the copy is set here, normalized. No component type is set.
            propertiesMap["component_copy"] = componentName.normalizeForTracking()
        }

        analyticsEventBuilder.content(
            contentName = contentName,
            contentBlock = OpenSettingContent(
                category = category,
                group = group,
            ),
        )

        // A null position omits the key. Otherwise it is stored as a decimal string, for example 3
        // becomes "3".
        position?.toString()?.let { analyticsEventBuilder.event.properties.put(POSITION_PROPERTY, it) }
    }
}
