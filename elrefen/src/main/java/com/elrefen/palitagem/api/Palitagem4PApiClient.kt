package com.elrefen.palitagem.api

import OKL.EmptyResponse
import com.elrefen.fourthplatform.apiclient.FourthPlatformApClient
import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest

/** Posts batches of a user's events to the 4th platform. */
class Palitagem4PApiClient(private val apiClient: FourthPlatformApClient) {

    suspend fun addEvents(userId: String, events: PalitagemEventsDTO) {
        apiClient.sendRequest(AddEventsRequest(userId, events), null)
    }

    @Throws(InterruptedException::class)
    fun addEventsFireAndForget(userId: String, events: PalitagemEventsDTO) {
        apiClient.tryFireAndForgetRequest(AddEventsRequest(userId, events))
    }

    private class AddEventsRequest(userId: String, events: PalitagemEventsDTO) : FourthPlatformApiRequest<EmptyResponse>(
        path = "/users/{userId}/analytics/events",
        responseClass = EmptyResponse::class.java,
        pathParams = mapOf("userId" to userId),
        body = events
    )
}
