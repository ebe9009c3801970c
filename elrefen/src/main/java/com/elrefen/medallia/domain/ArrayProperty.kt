/*
 * Event property holding a list of property sets, one per element.
 */
package com.elrefen.medallia.domain

data class ArrayProperty(
        override val name: String,
        val objects: List<Set<EventProperty>>
) : EventProperty()
