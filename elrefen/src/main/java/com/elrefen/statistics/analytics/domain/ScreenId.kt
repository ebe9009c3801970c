/*
 * Identifies a screen by a fixed fallback string, or by a new random UUID for each instance built
 * without a value.
 */
package com.elrefen.statistics.analytics.domain

import java.util.UUID

sealed class ScreenId {

  abstract val value: String

  data class Default(override val value: String = "unknown_screenId") : ScreenId()
  data class Unique(override val value: String = UUID.randomUUID().toString()) : ScreenId()
}
