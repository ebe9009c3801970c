/*
 * Fetches the versions the backend offers by sending one request with no parameters through the
 * shared API client, and returns that client's promise.
 */
package com.elrefen.appupdate.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.appupdate.network.operation.AppUpdateResponse
import com.elrefen.deferred.Promise

/** Asks the backend which app versions it offers; no sign-in is needed. */
class ApiClientAppUpdateApiClient(private val apiClient: ApiClient) : AppUpdateApiClient {
    /**
     * Each call builds a new request, so calls never share a request object; the result or an
     * ApiError comes back through the promise.
     */
    override fun getAppUpdate(): Promise<AppUpdateResponse, ApiError, Void> =
        apiClient.sendPromiseRequest(GetAppUpdateInfoRequest())
}

/** Carries no params. */
internal class GetAppUpdateInfoRequest :
    ApiRequest<AppUpdateResponse>("AppUpdate", "1", "getAppUpdateInfo", AppUpdateResponse::class.java, false), ApiRequestMarker
