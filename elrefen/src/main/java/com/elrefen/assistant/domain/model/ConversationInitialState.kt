/*
 * Conversation state carrying only whether opening mode is on; equality and hashing follow that
 * flag alone.
 */
package com.elrefen.assistant.domain.model

class ConversationInitialState(
    val isOpeningMode: Boolean
) : AssistantState() {
    override fun toString(): String {
        return "ConversationInitialState(isOpeningMode=$isOpeningMode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationInitialState) return false

        if (isOpeningMode != other.isOpeningMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal states always share one of these two values.
        return if (isOpeningMode) 1 else 0
    }
}
