/*
 * Sends a 4P API request over OkHttp and returns either the mapped response or an error. The
 * request is mapped to an HttpRequest, logged, converted to an OkHttp request and executed as a
 * blocking call. The result is then read into an HttpResponse, logged and mapped to the typed
 * result. The sync and suspend entry points share one path and differ only in a cancellation check
 * that runs once the call returns.
 */
package com.elrefen.fourthplatform.apiclient.client

import OKL.ConnectivityApiError
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger
import com.elrefen.fourthplatform.apiclient.request.FourthPlatformApiRequest
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient

open class FourthPlatformHttpClient(
    private val apiRequestMapper: FourthPlatformApiRequestMapper,
    private val apiResponseMapper: FourthPlatformApiResponseMapper,
    private val okHttpRequestMapper: FourthPlatformOkHttpRequestMapper,
    private val httpResponseMapper: FourthPlatformHttpResponseMapper,
    private val okHttpClient: OkHttpClient,
    private val logger: FourthPlatformLogger
) {

    open fun <Response> sendRequestSync(
        request: FourthPlatformApiRequest<Response>,
        config: FourthPlatformConfig
    ): Either<FourthPlatformApiError, Response> =
        executeRequest(request, config, null)

    open suspend fun <Response> sendRequest(
        request: FourthPlatformApiRequest<Response>,
        config: FourthPlatformConfig
    ): Either<FourthPlatformApiError, Response> = coroutineScope {
        // ensureActive throws CancellationException if the coroutine was cancelled while the
        // blocking call ran; the call is not interrupted, only its result discarded.
        val completion = { ensureActive() }
        executeRequest(request, config, completion)
    }

    private fun <Response> executeRequest(
        request: FourthPlatformApiRequest<Response>,
        config: FourthPlatformConfig,
        completion: (() -> Unit)?
    ): Either<FourthPlatformApiError, Response> {
        // This mapping runs outside the try, so its exceptions are not turned into
        // ConnectivityApiError.
        val httpRequest = apiRequestMapper.toHttpRequest(request, config)
        logger.logHttpRequest(httpRequest)

        return try {
            val okHttpRequest = okHttpRequestMapper.toOkHttpRequest(httpRequest)
            val response = okHttpClient.newCall(okHttpRequest).execute()
            // Reading the body can throw IOException, which the catch maps to
            // ConnectivityApiError. The body is read before close because a closed body can no
            // longer be read.
            val getResponse = httpResponseMapper.toHttpResponse(response)
            response.close()
            // The check runs before logging, so a cancelled call logs no response.
            completion?.invoke()
            logger.logHttpResponse(httpRequest.url, getResponse)

            apiResponseMapper.toApiResponse(
                response = getResponse,
                responseClass = request.responseClass
            )
        } catch (e: IOException) {
            completion?.invoke()
            // The correlator is looked up under the exact key x-correlator, so null is logged if
            // the header is absent under that spelling.
            logger.logConnectivityError(xCorrelator = httpRequest.headers["x-correlator"], exception = e)
            ConnectivityApiError.left()
        }
    }
}
