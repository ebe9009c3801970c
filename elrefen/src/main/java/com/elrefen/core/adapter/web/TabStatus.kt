/*
 * Status of a tab by tabId, where Highlighted also carries a count.
 */
package com.elrefen.core.adapter.web

sealed class TabStatus(open val tabId: String) {
  data class Highlighted(override val tabId: String, val count: Int) : TabStatus(tabId)
  data class Regular(override val tabId: String) : TabStatus(tabId)
}
