/*
 * Holds a category and action event whose optional label and value stay private and are read only
 * as Optionals.
 */
package com.elrefen.statistics.analytics.domain

import com.annimon.stream.Optional
import com.elrefen.commons.toOptional

data class LegacyAnalyticsEvent(
    val category: String,
    val action: String,
    private val label: String? = null,
    private val value: Int? = null
) {

  fun getLabel(): Optional<String> = label.toOptional()

  fun getValue(): Optional<Int> = value.toOptional()

}
