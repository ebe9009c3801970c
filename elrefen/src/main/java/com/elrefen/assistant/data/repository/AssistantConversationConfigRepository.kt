/*
 * Fetches the conversation config from the API client and turns the result into the caller's
 * promise. On success the backend config is stored and then mapped to the app's model. On failure
 * only the failure's message is kept, inside an AssistantConversationConfigError.
 */
package com.elrefen.assistant.data.repository

import com.elrefen.assistant.data.api.AssistantApiClient
import com.elrefen.assistant.data.mapper.toAssistantConversationConfig
import com.elrefen.assistant.data.model.AssistantConversationConfig
import com.elrefen.assistant.data.model.AssistantConversationConfigError
import com.elrefen.assistant.data.storage.AssistantStorage
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter

/** The conversation config, fetched from the backend and stored for the next start. */
open class AssistantConversationConfigRepository(
    private val apiClient: AssistantApiClient,
    private val storage: AssistantStorage
) {
    /**
     * The raw backend config is stored before it is mapped, so the stored copy exists even though
     * callers only see the mapped model. The forceRefresh flag is not read on this path.
     */
    open fun execute(forceRefresh: Boolean = false): Promise<AssistantConversationConfig, AssistantConversationConfigError, Unit> =
        apiClient.getConversationConfig().filter(PromiseScheduler.Executor.Immediate,
            done = { config ->
                storage.setAssistantConversationConfig(config)
                config.toAssistantConversationConfig()
            },
            fail = { AssistantConversationConfigError(it.message) })
}
