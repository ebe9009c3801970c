package com.elrefen.assistant.domain.usecase.assistant

import com.elrefen.assistant.data.mapper.toAssistantStateData
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.repository.AssistantRepository
import com.elrefen.assistant.domain.model.AssistantState
import com.lordalin.platform.commons.base.Either
import io.reactivex.Observable

// The assistant's conversation steps, each on the assistant's repository.

/** Starts a new conversation, forgetting the last one's place. */
open class CreateAssistant(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.create()
}

/** Connects the conversation, asking for the suggestions too when initialRequestsEnabled. */
open class StartAssistant(private val repository: AssistantRepository, private val initialRequestsEnabled: Boolean = true) {
    open operator fun invoke() = repository.start(initialRequestsEnabled)
}

open class StopAssistant(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.stop()
}

/** Picks up the stored conversation after the screen was recreated. */
open class RestoreAssistant(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.restore()
}

/** The answers of the conversation, and its errors. */
open class GetAssistantResponses(private val repository: AssistantRepository) {
    open operator fun invoke(): Observable<Either<AssistantError, AssistantConversationResponse>> = repository.responses()
}

open class GetAssistantLastRequest(private val repository: AssistantRepository) {
    open operator fun invoke(): AssistantRequest = repository.getLastRequest()
}

open class CancelAssistantLastRequest(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.cancelLastRequest()
}

open class ResetAssistantLastResponse(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.resetLastResponse()
}

open class ResetPendingAssistantRequest(private val repository: AssistantRepository) {
    open operator fun invoke() = repository.resetPendingRequest()
}

/** Keeps the text the user was writing. */
open class SetAssistantPendingRequest(private val repository: AssistantRepository) {
    open operator fun invoke(pendingRequest: String) = repository.setPendingRequest(pendingRequest)
}

/** Keeps the state the screen leaves. */
open class SetAssistantPreviousState(private val repository: AssistantRepository) {
    open operator fun invoke(state: AssistantState) = repository.setAssistantPreviousState(state.toAssistantStateData())
}
