/*
 * Sends platform API requests after loading the access token and base URL from the config
 * repository, and recovers once from an expired token. sendRequest asks for both values up front
 * and awaits the token first. Only when both succeed does it build a FourthPlatformConfig and hand
 * off to the authentication-retry path. An InvalidUserError leads to one token renewal and one
 * resend, and the outcome of that resend is returned as is. tryFireAndForgetRequest uses only
 * cached values and drops the request when either value is missing.
 */
package com.elrefen.fourthplatform.apiclient

import OKL.InvalidUserError
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.getLeftOrNull
import com.lordalin.platform.commons.base.left
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformConfig
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpClient
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository
import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import kotlinx.coroutines.runBlocking

open class FourthPlatformApiRequestSender(
    private val httpClient: FourthPlatformHttpClient,
    private val configRepository: FourthPlatformConfigRepository,
    private val logger: FourthPlatformLogger,
    private val jobDispatcher: JobDispatcher
) {

    open suspend fun <Response : Any> sendRequest(
        apiRequest: FourthPlatformApiRequest<Response>
    ): Either<FourthPlatformApiError, Response?> {
        // Both lookups are started before either is awaited, so they can overlap.
        val asyncAccessToken = configRepository.getAccessTokenAsync()
        val asyncBaseUrl = configRepository.getBaseUrlAsync()

        val accessTokenResult = asyncAccessToken.await()
        // If the token lookup fails, the base URL result is never awaited, and only the token
        // error is logged and returned.
        return when (val accessTokenError = accessTokenResult.getLeftOrNull()) {
            null -> {
                val baseUrlResult = asyncBaseUrl.await()
                when (val baseUrlError = baseUrlResult.getLeftOrNull()) {
                    null -> {
                        val config = FourthPlatformConfig(
                            accessToken = accessTokenResult.get(),
                            baseUrl = baseUrlResult.get()
                        )
                        sendRequestAndRetryIfAuthenticationError(
                            apiRequest = apiRequest,
                            config = config
                        )
                    }
                    else -> {
                        logger.logGetBaseUrlError()
                        baseUrlError.left()
                    }
                }
            }
            else -> {
                logger.logGetAccessTokenError()
                accessTokenError.left()
            }
        }
    }

    /**
     * A renewal failure returns the renewal error, not the original InvalidUserError. On success,
     * only the token is replaced in a copy of the config, and the request is sent one final time
     * without further checks.
     */
    private suspend fun <Response : Any> renewTokenAndSendRequest(
        apiRequest: FourthPlatformApiRequest<Response>,
        config: FourthPlatformConfig
    ): Either<FourthPlatformApiError, Response?> {
        val renewedAccessToken = configRepository.renewAccessToken()
        return when (val renewError = renewedAccessToken.getLeftOrNull()) {
            null -> {
                val newConfig = config.copy(accessToken = renewedAccessToken.get())
                httpClient.sendRequest(
                    request = apiRequest,
                    config = newConfig
                )
            }
            else -> renewError.left()
        }
    }

    private suspend fun <Response : Any> sendRequestAndRetryIfAuthenticationError(
        apiRequest: FourthPlatformApiRequest<Response>,
        config: FourthPlatformConfig
    ): Either<FourthPlatformApiError, Response?> {
        val eitherResponse = httpClient.sendRequest(
            request = apiRequest,
            config = config
        )
        // An invalid user error means the token expired: renew it and try once more
        return when (eitherResponse.getLeftOrNull()) {
            is InvalidUserError -> renewTokenAndSendRequest(apiRequest, config)
            else -> eitherResponse
        }
    }

    /**
     * The caller blocks only while the cached values are read. The HTTP send runs synchronously on
     * a new thread, and its result is discarded. Nothing is sent when either cached value is null.
     */
    @Throws(InterruptedException::class)
    open fun <Response : Any> tryFireAndForgetRequest(apiRequest: FourthPlatformApiRequest<Response>) {
        runBlocking {
            val currentAccessToken = configRepository.getCachedAccessToken()
            val currentBaseUrl = configRepository.getCachedBaseUrl()
            if (currentAccessToken != null && currentBaseUrl != null) {
                val config = FourthPlatformConfig(currentAccessToken, currentBaseUrl)
                jobDispatcher.executeInNewThread { httpClient.sendRequestSync(apiRequest, config) }
            }
        }
    }
}
