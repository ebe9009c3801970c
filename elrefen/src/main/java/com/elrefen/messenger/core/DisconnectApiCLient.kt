package com.elrefen.messenger.core

import com.elrefen.apiclient.core.ApiClient

/** Drops the API client's connection, as the logout does before the account's data goes. */
open class DisconnectApiCLient(private val apiClient: ApiClient) {
    open operator fun invoke() = apiClient.disconnect()
}
