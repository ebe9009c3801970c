/*
 * Event property carrying a named text value.
 */
package com.elrefen.medallia.domain

data class StringProperty(
        override val name: String,
        val value: String
) : EventProperty()
