/*
 * Lists the corner-rounding choices: none, one radius for all corners, or top corners only with a
 * radius that defaults to 0. all() gives Java callers a static factory.
 */
package com.elrefen.explore.ui

sealed class RoundedCorners {
  object None : RoundedCorners()
  data class All(val radius: Float) : RoundedCorners()
  data class Top(val radius: Float = 0f) : RoundedCorners()

  companion object {
    @JvmStatic
    fun all(radius: Float): All = All(radius)
  }
}
