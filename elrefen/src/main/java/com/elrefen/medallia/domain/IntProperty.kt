/*
 * Event property carrying a named whole-number value.
 */
package com.elrefen.medallia.domain

data class IntProperty(
        override val name: String,
        val value: Int
) : EventProperty()
