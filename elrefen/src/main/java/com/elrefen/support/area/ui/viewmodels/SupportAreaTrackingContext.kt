/*
 * Bundles the analytics fields a support-area module reports when tapped; every field defaults to
 * null, so callers set only those they need.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.statistics.analytics.domain.AnalyticsEvent

/**
 * As a data class it compares by value, and copy() can derive a variant that changes just a few
 * fields.
 */
data class SupportAreaTrackingContext(
    val category: String? = null,
    val action: String? = null,
    val label: String? = null,
    val componentType: AnalyticsEvent.ComponentType? = null,
    val componentCopy: String? = null,
    val moduleTitle: String? = null,
    val moduleName: String? = null,
    val content: String? = null,
    val contentCategory: String? = null,
    val contentGroup: String? = null,
    val infoDetail: String? = null,
    val position: String? = null,
    val tagLabel: String? = null,
    val sectionInfo: String? = null,
    val ticketReference: String? = null,
    val carouselCardInfo: String? = null,
    val ticketState: String? = null
)
