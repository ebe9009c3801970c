package com.elrefen.messenger.core

import com.elrefen.apiclient.core.ApiClient

/** Starts the API client's highway at the app's start. */
class StartApiClient(private val apiClient: ApiClient) {
    operator fun invoke() = apiClient.init()
}
