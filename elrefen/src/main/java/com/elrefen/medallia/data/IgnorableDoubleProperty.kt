/*
 * An IgnorableEventProperty with name and ignore overrides, carrying a Double value that may be
 * null.
 */
package com.elrefen.medallia.data

data class IgnorableDoubleProperty(
    override val name: String,
    override val ignore: Boolean,
    val value: Double?,
) : IgnorableEventProperty()
