/*
 * Conversation state holding a request, its response and an animate flag; as a data class it gets
 * value equality.
 */
package com.elrefen.assistant.domain.model

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest

data class ShowingResponseState(
    val request: AssistantRequest,
    val response: AssistantConversationResponse,
    val animate: Boolean
) : AssistantState()
