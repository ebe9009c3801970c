/*
 * Groups an optional greeting with the ordered discoverability elements shown under it.
 */
package com.elrefen.assistant.domain.model.discoverability

class DiscoverabilityArea(
    val greeting: String?,
    val elements: List<DiscoverabilityElement>
) {
    override fun toString(): String {
        return "DiscoverabilityArea(greeting=$greeting, elements=$elements)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverabilityArea) return false

        if (greeting != other.greeting) return false
        // List equality compares element by element in order, relying on each element's own
        // equals.
        if (elements != other.elements) return false

        return true
    }

    override fun hashCode(): Int {
        // A null greeting hashes as 0.
        var result = greeting?.hashCode() ?: 0
        result = 31 * result + elements.hashCode()
        return result
    }
}
