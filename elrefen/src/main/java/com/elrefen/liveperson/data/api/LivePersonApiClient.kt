/*
 * Sends a fresh authentication-code request per call and gives back either the API error or the
 * raw response.
 */
package com.elrefen.liveperson.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.lordalin.platform.commons.base.Either

class LivePersonApiClient(private val apiClient: ApiClient) {
    suspend fun getAuthenticationCode(): Either<ApiError, AuthenticationCodeResponseDTO> =
        apiClient.sendRequest(GetAuthenticationCodeRequest())
}
