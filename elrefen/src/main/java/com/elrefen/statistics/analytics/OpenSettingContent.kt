package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.dsl.ContentBuilder

/**
 * Content of an open setting event, with its category and group.
 *
 * @param group The group of the content.
 */
internal class OpenSettingContent(
    private val category: String,
    private val group: String
) : (ContentBuilder) -> Unit {

    /**
     * The fixed strings are wrapped in lambdas because category and group take String-returning
     * blocks.
     */
    override fun invoke(contentBuilder: ContentBuilder) {
        contentBuilder.category { category }
        contentBuilder.group { group }
    }
}
