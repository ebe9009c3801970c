/*
 * Action run by a suggestion: an intent name plus a list of entity maps, with value equality over
 * both.
 */
package com.elrefen.assistant.domain.model.discoverability

class SuggestionAction(
    val intent: String,
    val entities: List<Map<String, String>>
) {
    override fun toString(): String {
        return "SuggestionAction(intent=$intent, entities=$entities)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionAction) return false

        if (intent != other.intent) return false
        // Lists and maps compare by content, so actions built from equal data are equal.
        if (entities != other.entities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intent.hashCode()
        result = 31 * result + entities.hashCode()
        return result
    }
}
