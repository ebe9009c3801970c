/*
 * Requests the assistant conversation settings from the app's backend as one operation with no
 * parameters, and returns the API client's promise.
 */
package com.elrefen.assistant.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.assistant.data.model.AssistantConversationConfigDO
import com.elrefen.deferred.Promise

/** Asks the app's backend for the signed-in user's assistant conversation: its token, bot id and endpoints. */
open class AssistantApiClient(private val client: ApiClient) {
    /**
     * Builds a new request on each call; the promise brings the result or an ApiError.
     */
    open fun getConversationConfig(): Promise<AssistantConversationConfigDO, ApiError, Unit> =
        client.sendSimplePromiseRequest(GetAssistantConversationConfigRequest())
}

/**
 * No fifth argument is passed here, so the default that ApiRequest declares for it applies.
 */
internal class GetAssistantConversationConfigRequest : ApiRequest<AssistantConversationConfigDO>(
    apiName = "AssistantAgent",
    apiVersion = "1",
    operationName = "getConversationConfig",
    responseClass = AssistantConversationConfigDO::class.java
)
