/*
 * Returns the repository's pending assistant request text, or null when no request is pending.
 */
package com.elrefen.assistant.domain.usecase.assistant

import com.elrefen.assistant.data.repository.AssistantRepository

open class GetAssistantPendingRequest(
    private val repository: AssistantRepository
) {
    open operator fun invoke(): String? =
        repository.getPendingRequest().map { request -> request }.orElseGet { null }
}
