/*
 * An IgnorableEventProperty with name and ignore overrides, carrying a String value that may be
 * null.
 */
package com.elrefen.medallia.data

data class IgnorableStringProperty(
    override val name: String,
    override val ignore: Boolean,
    val value: String?,
) : IgnorableEventProperty()
