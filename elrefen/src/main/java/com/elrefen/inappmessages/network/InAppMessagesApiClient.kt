/*
 * Wraps the backend's InAppMessages version 1 methods as promise-returning calls on the shared
 * ApiClient. There is one request class per method, plus response holders for the message list or
 * a single message. The two mark methods send their request and drop the promise, so the caller
 * gets no result or error.
 */
package com.elrefen.inappmessages.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest
import com.elrefen.deferred.Promise
import com.elrefen.inappmessages.domain.model.Message
import com.elrefen.inappmessages.network.model.MessageDTO
import com.elrefen.inappmessages.storage.toDomain

/** The backend's in-app messages methods ("InAppMessages.1.*": names the tree doesn't give). */
open class InAppMessagesApiClient(private val apiClient: ApiClient) {

    open fun getPendingMessages(): Promise<MessagesResponse, ApiError, Unit> =
        apiClient.sendSimplePromiseRequest(GetPendingMessagesRequest())

    open fun getWelcomeMessages(): Promise<MessagesResponse, ApiError, Unit> =
        apiClient.sendSimplePromiseRequest(GetWelcomeMessagesRequest())

    open fun markWelcomeMessagesAsReceived() {
        apiClient.sendSimplePromiseRequest(MarkWelcomeMessagesAsReceivedRequest())
    }

    /**
     * The id goes in the request object; nothing is returned, and the promise's outcome is
     * dropped.
     */
    open fun markMessageAsSeen(messageId: String) {
        apiClient.sendSimplePromiseRequest(MarkMessageAsSeenRequest(messageId))
    }

    /**
     * Resolves with a MessageResponse whose message may be null; failures reject with an ApiError.
     */
    open fun getMessage(messageId: String): Promise<MessageResponse, ApiError, Unit> =
        apiClient.sendSimplePromiseRequest(GetMessageRequest(messageId))
}

data class MessagesResponse(val messages: List<MessageDTO>)

data class MessageResponse(val message: MessageDTO?)

/**
 * Each request names its service, version and method as strings, and the ApiRequest subclasses
 * also give the response class the reply is read into.
 */
class GetPendingMessagesRequest : ApiRequest<MessagesResponse>("InAppMessages", "1", "getPendingMessages", MessagesResponse::class.java), ApiRequestMarker

class GetWelcomeMessagesRequest : ApiRequest<MessagesResponse>("InAppMessages", "1", "getWelcomeMessages", MessagesResponse::class.java), ApiRequestMarker

class MarkWelcomeMessagesAsReceivedRequest : EmptyResultApiRequest("InAppMessages", "1", "markWelcomeMessagesAsReceived"), ApiRequestMarker

class MarkMessageAsSeenRequest(val messageId: String) : EmptyResultApiRequest("InAppMessages", "1", "markMessageAsSeen")

class GetMessageRequest(val messageId: String) : ApiRequest<MessageResponse>("InAppMessages", "1", "getMessage", MessageResponse::class.java)

/** The message as the app shows it; null when it has nothing the app can show. */
fun MessageDTO.toDomain(): Message? = toDataObject()?.toDomain()
