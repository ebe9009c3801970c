/*
 * Event property grouping nested properties under one name.
 */
package com.elrefen.medallia.domain

data class ObjectProperty(
        override val name: String,
        val properties: Set<EventProperty>
) : EventProperty()
