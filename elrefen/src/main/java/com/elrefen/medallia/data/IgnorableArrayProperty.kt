/*
 * An IgnorableEventProperty whose objects are a nullable list of maps, each holding nested
 * properties.
 */
package com.elrefen.medallia.data

data class IgnorableArrayProperty(
    override val name: String,
    override val ignore: Boolean,
    val objects: List<Map<String, IgnorableEventProperty>>?
) : IgnorableEventProperty()
