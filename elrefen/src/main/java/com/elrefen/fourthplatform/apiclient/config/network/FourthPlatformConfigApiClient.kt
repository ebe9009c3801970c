/*
 * Fetches the 4th-platform token info through the app's ApiClient and turns both outcomes into
 * this module's types.
 */
package com.elrefen.fourthplatform.apiclient.config.network

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformTokenInfo
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.lordalin.platform.commons.base.Either

/** Asks the app's backend for the 4th-platform token and user id. */
open class FourthPlatformConfigApiClient(private val apiClient: ApiClient) {
    open suspend fun getTokenInfo(): Either<FourthPlatformApiError, FourthPlatformTokenInfo> =
        apiClient.sendRequest(GetFourthPlatformTokenRequest())
            .map { it.toDomain() }
            .mapLeft { it.toFourthPlatformApiError() }
}
