/*
 * Maps a legacy event to a business event named fb.category.action, version 1 by default, with a
 * missing label sent as "null_label".
 */
@file:JvmName("BusinessEventsTrackerKt")

package com.elrefen.statistics.businessevents

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

fun LegacyAnalyticsEvent
    .toBusiness(
        version: Int = 1
    ): BusinessEvent = BusinessEvent(
    name = "fb.${category}.${action}",
    version = version,
    data = mapOf("label" to (getLabel().orElse(null) ?: "null_label"))
)
