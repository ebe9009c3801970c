/*
 * An IgnorableEventProperty with name and ignore overrides, carrying an Int value that may be
 * null.
 */
package com.elrefen.medallia.data

data class IgnorableIntProperty(
    override val name: String,
    override val ignore: Boolean,
    val value: Int?,
) : IgnorableEventProperty()
