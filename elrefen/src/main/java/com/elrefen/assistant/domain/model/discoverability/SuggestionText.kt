/*
 * Discoverability element showing only a piece of text; two instances are equal exactly when their
 * texts are, and the hash is the text's hash.
 */
package com.elrefen.assistant.domain.model.discoverability

class SuggestionText(val text: String): DiscoverabilityElement() {
    override fun toString(): String {
        return "SuggestionText(text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
