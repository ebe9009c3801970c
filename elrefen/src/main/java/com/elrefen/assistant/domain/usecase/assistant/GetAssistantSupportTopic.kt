/*
 * Turns the assistant's response stream into support topics. One shared source is split into a
 * conversation stream and an OOTS stream, which are zipped so that each OOTS item is released only
 * alongside a conversation item, and only the OOTS item decides the result. Equal results in a row
 * are dropped, and disposing the subscription stops the assistant.
 */
package com.elrefen.assistant.domain.usecase.assistant

import com.lordalin.platform.commons.base.Either
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantResponseType
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.assistant.data.repository.AssistantRepository
import com.elrefen.assistant.domain.model.SupportTopic
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

open class GetAssistantSupportTopic(
    private val repository: AssistantRepository,
    private val stopAssistant: StopAssistant
) {
    /**
     * Zip subscribes to both filtered streams, which reaches the refCount of two and starts the
     * shared source; an item that has no partner yet waits in zip's buffer.
     */
    open operator fun invoke(): Observable<Either<AssistantError, SupportTopic>> {
        // Shared by the two filtered streams below; connects once both subscribe, and lets go of the
        // conversation once both are disposed (a kept one would go on taking the next screen's answers)
        val responses = repository.responses()
            .publish()
            .refCount(2)
        val conversationResponses = responses.filter { isConversationResponse(it) }
        val ootsResponses = responses.filter { isOOTSResponse(it) }
        // Zip pairs items by position, the first conversation item with the first OOTS item and so
        // on; an error not raised by the OOTS server request passes both filters and so appears in
        // both streams.
        return Observable.zip(
            conversationResponses,
            ootsResponses,
            BiFunction<Either<AssistantError, AssistantConversationResponse>, Either<AssistantError, AssistantConversationResponse>, Either<AssistantError, SupportTopic>>
            { _, ootsResponse ->
                ootsResponse.fold(
                    { left ->
                        if (left.assistantErrorBase is AssistantServerError && left.assistantErrorBase.requestType == AssistantServerError.RequestType.OOTS)
                            // A server error from the OOTS request itself is reported as
                            // UnknownError, while every other error is passed on as received.
                            Either.left(UnknownError)
                        else Either.left(left)
                    },
                    { right ->
                        right.getAssistantOotsTopic().fold(
                            { Either.right(Generic(it.intentsName)) },
                            { topic -> Either.right(Specific(right.suggestion, topic)) }
                        )
                    }
                )
            }
        )
            .distinctUntilChanged()
            .doOnDispose { stopAssistant() }
    }

    /**
     * Keeps CONVERSATION responses and every error except a server error raised by the OOTS
     * request.
     */
    private fun isConversationResponse(event: Either<AssistantError, AssistantConversationResponse>): Boolean = when (event) {
        is Either.Left -> !(event.value.assistantErrorBase is AssistantServerError && (event.value.assistantErrorBase as AssistantServerError).requestType == AssistantServerError.RequestType.OOTS)
        is Either.Right -> event.value.type == AssistantResponseType.CONVERSATION
    }

    /**
     * Keeps OOTS responses and every error, including the OOTS server errors excluded from the
     * conversation stream.
     */
    private fun isOOTSResponse(event: Either<AssistantError, AssistantConversationResponse>): Boolean = when (event) {
        is Either.Left -> true
        is Either.Right -> event.value.type == AssistantResponseType.OOTS
    }

}
