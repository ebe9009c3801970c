/*
 * Sends one DSL user-interaction event for each tap on an in-app message. Each public method picks
 * a component type and copy, and the private tapped helper builds the component and content
 * blocks.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.dsl.userInteraction
import com.elrefen.statistics.analytics.util.normalizeForTracking

/** What the user taps on an in-app message: close, a link, or its primary or secondary button. */
open class InAppMessagesAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackCloseButtonTapped() = tapped(AnalyticsEvent.ComponentType.Icon, "close")

    open fun trackLinkTapped(text: String) = tapped(AnalyticsEvent.ComponentType.Link, text)

    open fun trackPrimaryButtonTapped(text: String, contentCategory: String?, contentGroup: String?) =
        tapped(AnalyticsEvent.ComponentType.PrimaryButton, text, contentCategory, contentGroup)

    open fun trackSecondaryButtonTapped(text: String) = tapped(AnalyticsEvent.ComponentType.SecondaryButton, text)

    /**
     * The copy is normalized. Category and group default to null, so only the primary button
     * passes content values.
     */
    private fun tapped(type: AnalyticsEvent.ComponentType, copy: String, category: String? = null, group: String? = null) =
        analyticsTracker.trackEvent(userInteraction {
            component {
                componentType(type)
                propertiesMap["component_copy"] = copy.normalizeForTracking()
            }
            // The content block is added to every event, even when both category and group are
            // null.
            content(contentBlock = {
                category { category }
                group { group }
            })
        })
}
