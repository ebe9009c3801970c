/*
 * Wraps an AssistantErrorBase in an Exception so it can be thrown, with an optional message and
 * cause handed to Exception. Equality and hashing use only the wrapped base, so a different
 * message or cause does not make two errors unequal.
 */
package com.elrefen.assistant.data.model.exceptions

/**
 * Exception carrying the [AssistantErrorBase] that describes the Assistant error.
 */
open class AssistantError : Exception {

    val assistantErrorBase: AssistantErrorBase

    constructor(assistantErrorBase: AssistantErrorBase) : super() {
        this.assistantErrorBase = assistantErrorBase
    }

    constructor(assistantErrorBase: AssistantErrorBase, message: String?) : super(message) {
        this.assistantErrorBase = assistantErrorBase
    }

    constructor(
        assistantErrorBase: AssistantErrorBase,
        message: String?,
        cause: Throwable?
    ) : super(message, cause) {
        this.assistantErrorBase = assistantErrorBase
    }

    /**
     * A null message from Exception, as the first constructor leaves it, reads as an empty string.
     */
    override val message: String
        get() = super.message.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (other !is AssistantError) return false
        return assistantErrorBase == other.assistantErrorBase
    }

    override fun hashCode(): Int {
        return assistantErrorBase.hashCode()
    }
}
