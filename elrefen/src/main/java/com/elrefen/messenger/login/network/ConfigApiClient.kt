package com.elrefen.messenger.login.network

import com.elrefen.apiclient.core.requestsender.ApiRequest

/** The application config of the logged account. */
interface ConfigApiClient {
    @Throws(GetSessionInfoFailedException::class)
    fun getApplicationConfig(): GetApplicationConfigResponse
}

/** Config.1.getApplicationConfig (a name the tree doesn't give), answered with the application config. */
class GetApplicationConfigRequest : ApiRequest<GetApplicationConfigResponse>(
    "Config", "1", "getApplicationConfig", GetApplicationConfigResponse::class.java
)
