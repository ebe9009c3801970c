/*
 * An IgnorableEventProperty whose nullable properties map nests further IgnorableEventProperty
 * values by key.
 */
package com.elrefen.medallia.data

data class IgnorableObjectProperty(
    override val name: String,
    override val ignore: Boolean,
    val properties: Map<String, IgnorableEventProperty>?,
) : IgnorableEventProperty()
