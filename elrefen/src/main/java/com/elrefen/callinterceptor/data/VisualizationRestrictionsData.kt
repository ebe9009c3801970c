/*
 * Holds a time frame, a dismissal limit and an enabled flag.
 */
package com.elrefen.callinterceptor.data

data class VisualizationRestrictionsData(
  val timeFrame: Long,
  val maxTimesDismissed: Int,
  val enabled: Boolean
)
