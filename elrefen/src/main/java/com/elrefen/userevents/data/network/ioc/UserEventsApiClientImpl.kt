package com.elrefen.userevents.data.network.ioc

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.userevents.data.network.SendUserEventRequest
import com.elrefen.userevents.data.network.UserEventsApiClient

/**
 * Sends each event without waiting for, or looking at, the answer.
 */
class UserEventsApiClientImpl(private val apiClient: ApiClient) : UserEventsApiClient {
    override fun sendUserEvent(eventName: String) {
        apiClient.sendRequestAsync(SendUserEventRequest(eventName))
    }
}
