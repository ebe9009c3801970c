/*
 * A support area module whose only data is a single URL.
 */
package com.elrefen.support.area.domain

data class TicketsModule(val url: String) : SupportAreaModule()
