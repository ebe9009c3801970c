/*
 * A function object that fills an AnalyticsEventBuilder with a main-section-tap component plus
 * position and badge properties, so it can be passed wherever a builder lambda is expected.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder

internal class MainSectionTappedBuilder(
    private val section: String,
    private val position: Int,
    private val badge: Boolean
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(mainNavigation: AnalyticsEventBuilder) {
        mainNavigation.apply {
            component(MainSectionTappedComponent(section))
            // The position is sent as text, so 2 becomes "2", while the badge keeps its Boolean
            // type.
            property("position", position.toString())
            property("badge", badge)
        }
    }
}
