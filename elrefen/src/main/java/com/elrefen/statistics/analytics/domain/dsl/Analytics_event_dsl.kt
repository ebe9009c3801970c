/*
 * Top-level builders for analytics events: most wrap analyticsEvent with a fixed event name, while
 * the two pop-up ones use their own builders.
 */
package com.elrefen.statistics.analytics.domain.dsl

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.properties

fun analyticsEvent(eventName: String, init: AnalyticsEventBuilder.() -> Unit = {}): AnalyticsEvent {
    val event = AnalyticsEvent(eventName, properties())
    AnalyticsEventBuilder(event).apply(init)
    // Defaults run after init, so only keys the block left unset become "not_apply"; e.g. content
    // { group { "x" } } keeps group "x" and gets category "not_apply".
    if (event.properties["content_category"] == null) event.properties["content_category"] = "not_apply"
    if (event.properties["content_group"] == null) event.properties["content_group"] = "not_apply"
    return event
}

fun errorInteraction(init: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = analyticsEvent("error_interaction", init)

fun errorView(init: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = analyticsEvent("error_view", init)

fun mainNavigation(init: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = analyticsEvent("main_navigation", init)

/**
 * Pop-up events skip analyticsEvent, so they get no "not_apply" defaults for content category or
 * group.
 */
fun popUpInteraction(build: PopUpInteractionEventBuilder.() -> Unit): AnalyticsEvent {
    return PopUpInteractionEventBuilder(AnalyticsEvent("popup_interaction", properties())).apply(build).event
}

fun popUpView(build: PopUpViewEventBuilder.() -> Unit): AnalyticsEvent =
    PopUpViewEventBuilder(AnalyticsEvent("popup_view", properties())).apply(build).event

fun userInteraction(init: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = analyticsEvent("user_interaction", init)

fun userView(init: AnalyticsEventBuilder.() -> Unit): AnalyticsEvent = analyticsEvent("user_view", init)
