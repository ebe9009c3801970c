package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.data.model.AssistantConversationConfig
import com.elrefen.deferred.Promise

/** Fetches the token and endpoints of a conversation with the assistant. */
fun interface GetAssistantConversationConfig {
    operator fun invoke(): Promise<AssistantConversationConfig, Exception, Unit>
}
