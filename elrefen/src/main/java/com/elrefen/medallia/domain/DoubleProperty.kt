/*
 * Event property carrying a named double value.
 */
package com.elrefen.medallia.domain

data class DoubleProperty(
        override val name: String,
        val value: Double
) : EventProperty()
