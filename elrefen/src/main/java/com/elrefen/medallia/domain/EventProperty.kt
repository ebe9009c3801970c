package com.elrefen.medallia.domain

/** A named property of a tracked event. */
abstract class EventProperty {
    abstract val name: String
}
