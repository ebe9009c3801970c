/*
 * Describes the module a card sits in. ExploreTrackingBuilder destructures it by position, so
 * field order matters.
 */
package com.elrefen.explore.tracking

data class ModuleContext(
  val type: String,
  val cardsType: String?,
  val name: String,
  val position: Int,
)
