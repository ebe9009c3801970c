/*
 * Reads the last assistant conversation response held by the repository and hands it back as a
 * nullable value, null when none is stored.
 */
package com.elrefen.assistant.domain.usecase.assistant

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.repository.AssistantRepository

open class GetAssistantLastResponse(
    private val repository: AssistantRepository
) {
    open operator fun invoke(): AssistantConversationResponse? =
        repository.getLastResponse().map { response -> response }.orElseGet { null }
}
