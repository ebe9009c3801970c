/*
 * Builds the analytics event for a top bar action click. It sets a badge flag and a fixed "top"
 * position, then copies in each supplied property after running it through normalizeForTracking.
 */
package com.elrefen.messenger.topbar.analytics

import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking

internal class TrackTopBarActionClickLambda(
        private val properties: Map<String, String>,
        private val withBadge: Boolean
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(eventBuilder: AnalyticsEventBuilder) {
        with(eventBuilder) {
            component { }
            event.properties["badge"] = withBadge
            event.properties["position"] = "top"
            // The supplied properties are copied last, so a key named "badge" or "position" in the
            // map overwrites the fixed value set above.
            properties.forEach { (key, value) ->
                if (value != null) {
                    event.properties[key] = value.normalizeForTracking()
                }
            }
        }
    }
}
