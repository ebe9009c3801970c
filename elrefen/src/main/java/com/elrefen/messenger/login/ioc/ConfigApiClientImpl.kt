package com.elrefen.messenger.login.ioc

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.messenger.login.network.ConfigApiClient
import com.elrefen.messenger.login.network.GetApplicationConfigRequest
import com.elrefen.messenger.login.network.GetApplicationConfigResponse
import com.elrefen.messenger.login.network.GetSessionInfoInvalidDataException

/** Asks the backend for the application config; a failed answer fails the session step that asked. */
class ConfigApiClientImpl(private val client: ApiClient) : ConfigApiClient {
    override fun getApplicationConfig(): GetApplicationConfigResponse =
        client.sendSyncRequest(GetApplicationConfigRequest()).fold({ throw GetSessionInfoInvalidDataException() }, { it })
}
