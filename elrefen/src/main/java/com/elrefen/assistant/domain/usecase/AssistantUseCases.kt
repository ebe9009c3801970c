package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.config.GetAssistantConfig
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.repository.AssistantRepository
import com.elrefen.assistant.data.repository.PreSuggestionsRepository
import com.elrefen.assistant.data.storage.PreSuggestionsStorage
import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText
import io.reactivex.Completable
import io.reactivex.Observable

/** Sends a question or an action to the assistant; the answer comes on the responses. */
open class SendRequest(private val repository: AssistantRepository) {
    open operator fun invoke(request: AssistantRequest): Completable = repository.sendRequest(request)
}

/** Fetches the conversation's token and bot id, and sets the conversation up with them. */
open class RequestConversationConfig(private val repository: AssistantRepository) {
    open operator fun invoke() {
        repository.requestConversationConfig()
    }
}

/** Whether the device can take voice input. */
open class IsMicrophoneEnabled(private val speechToText: AndroidSpeechToText) {
    open operator fun invoke(): Boolean = speechToText.isEnabled()
}

/** The suggestions the initial state shows. */
open class GetPreSuggestions(private val repository: PreSuggestionsRepository) {
    open operator fun invoke(): Observable<AssistantConversationResponse> = repository.getPreSuggestions()
}

/** Forgets the stored suggestions, as when the user changes. */
open class ResetAssistantRepositories(private val storage: PreSuggestionsStorage) {
    open operator fun invoke() = storage.reset()
}

/** Whether the assistant's tab shows: it is enabled and its config asks for the tab. */
open class ShouldShowAssistantTab(private val config: GetAssistantConfig, private val enabled: IsAssistantEnabled) {
    open operator fun invoke(): Boolean = enabled() && config.execute().shouldShowTab()
}
