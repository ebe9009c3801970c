package com.elrefen.statistics.analytics.domain

import com.elrefen.commons.analytics.Screen

/**
 * Screen view tracking event made of a screen name and its params.
 *
 * The secondary constructors build the params from the optional content_group, content_category and content
 * values, leaving out the ones that are null.
 */
open class ScreenNameAnalyticsEvent(val name: String, val params: Map<String, Any> = properties()) {

    constructor(
        name: String,
        contentGroup: String?,
        contentCategory: String?,
        content: String?
    ) : this(
        name,
        properties().apply {
            // Null values are skipped, not stored as null, so a param key is absent whenever its
            // value is null.
            contentGroup?.let { put("content_group", it) }
            contentCategory?.let { put("content_category", it) }
            content?.let { put("content", it) }
        }
    )

    /**
     * With every content value left at null, the params hold no content keys, so
     * `ScreenNameAnalyticsEvent(screen)` tracks only the screen name.
     */
    constructor(
        screen: Screen,
        contentGroup: String? = null,
        contentCategory: String? = null,
        content: String? = null
    ) : this(screen.screenName, contentGroup, contentCategory, content)
}
