/*
 * Fetches the Medallia config from the backend through the shared ApiClient.
 */
package com.elrefen.medallia.data.network

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.lordalin.platform.commons.base.Either

open class MedalliaApiClient(private val apiClient: ApiClient) {
    /**
     * The result carries either an ApiError or the parsed response.
     */
    open suspend fun getConfig(): Either<ApiError, MedalliaResponse> = apiClient.sendRequest(GetMedalliaConfigApiRequest())
}
