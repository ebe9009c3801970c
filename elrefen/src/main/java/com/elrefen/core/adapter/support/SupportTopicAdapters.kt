/*
 * Four adapters turn the topic screen's use cases into assistant calls. The topic is mapped from
 * the assistant's result into the screen's Either, and the two senders wrap their text as OOTS or
 * FAQ requests for the repository. Starting first fetches the conversation config and only then
 * starts the conversation.
 */
package com.elrefen.core.adapter.support

import com.elrefen.assistant.data.model.FAQRequest
import com.elrefen.assistant.data.model.OOTSRequest
import com.elrefen.assistant.data.repository.AssistantRepository
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantSupportTopic
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.support.area.domain.GetSupportTopic
import com.elrefen.support.area.domain.SendFAQRequest
import com.elrefen.support.area.domain.SendOOTsRequest
import com.elrefen.support.area.domain.StartAssistant
import com.elrefen.support.area.domain.SupportTopicError
import com.elrefen.support.area.domain.SupportTopicResponse
import com.lordalin.platform.commons.base.Either
import io.reactivex.Observable

// The support topic screen's use cases, answered by the assistant's conversation.

class GetSupportTopicAdapter(private val getAssistantSupportTopic: GetAssistantSupportTopic) : GetSupportTopic {
    /**
     * On the left, fold keeps the error's message with the error itself; on the right, it keeps
     * only the topic's two texts. Every emission of the assistant's stream is mapped this way.
     */
    override fun invoke(): Observable<Either<SupportTopicError, SupportTopicResponse>> = getAssistantSupportTopic().map { result ->
        result.fold(
            { Either.left(SupportTopicError(it.message, it)) },
            { topic -> Either.right(SupportTopicResponse(topic.supportTopicText, topic.ootsText)) }
        )
    }
}

class SendOOTsRequestAdapter(private val repository: AssistantRepository) : SendOOTsRequest {
    /**
     * A null oots goes into OOTSRequest as is.
     */
    override fun invoke(request: String, oots: String?) = repository.sendRequest(OOTSRequest(request, oots))
}

class SendFAQRequestAdapter(private val repository: AssistantRepository) : SendFAQRequest {
    override fun invoke(request: String, faq: String?) = repository.sendRequest(FAQRequest(request, faq))
}

/** Gets the conversation's config, then starts the conversation (without the assistant screen's initial requests). */
class StartAssistantAdapter(private val repository: AssistantRepository) : StartAssistant {
    /**
     * With the Immediate executor, start(false) runs on whichever thread resolves the config
     * promise. If fetching the config fails, start is never called and the returned promise fails
     * with that error as a Throwable.
     */
    override fun invoke(): Promise<Unit, Throwable, Unit> = repository.requestConversationConfig()
        .filter(PromiseScheduler.Executor.Immediate, done = { repository.start(false) }, fail = { it as Throwable })
}
