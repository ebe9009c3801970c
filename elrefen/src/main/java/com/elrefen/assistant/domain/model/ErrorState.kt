/*
 * Conversation state pairing an assistant error with its request, with hand-written value equality
 * over both fields so states built from equal parts compare equal.
 */
package com.elrefen.assistant.domain.model

import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError

class ErrorState(val error: AssistantError, val request: AssistantRequest): AssistantState() {
    override fun toString(): String {
        return "ErrorState(error=$error, request=$request)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (error != other.error) return false
        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        // Folds in the request hash with the usual 31 multiplier over the same fields equals
        // checks, so equal states hash alike.
        result = 31 * result + request.hashCode()
        return result
    }
}
