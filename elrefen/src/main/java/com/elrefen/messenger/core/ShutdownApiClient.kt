package com.elrefen.messenger.core

import com.elrefen.apiclient.core.ApiClient

/** Stops the API client and closes its highway when the app ends. */
class ShutdownApiClient(private val apiClient: ApiClient) {
    operator fun invoke() {
        apiClient.stop()
        apiClient.disconnect()
    }
}
