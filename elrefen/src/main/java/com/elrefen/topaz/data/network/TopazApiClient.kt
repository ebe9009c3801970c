package com.elrefen.topaz.data.network

import com.elrefen.apiclient.core.ApiClient

class TopazApiClient(private val apiClient: ApiClient) {
    /** The client id, or null when the request fails. */
    suspend fun getClientId(): String? = apiClient.sendRequest(GetTopazConfigRequest()).getOrNull()?.clientId
}
