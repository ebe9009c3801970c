/*
 * Discoverability element for a tappable suggestion, carrying id, title and the action to run;
 * equality and hashing cover all three, including the nested action's own equality.
 */
package com.elrefen.assistant.domain.model.discoverability

class SuggestionButton(
    val id: String,
    val title: String,
    val action: SuggestionAction
) : DiscoverabilityElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionButton) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // Uses the action's hashCode, which mirrors its equals, so equal buttons hash alike.
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestionButton(id=$id, title=$title, action=$action)"
    }
}
