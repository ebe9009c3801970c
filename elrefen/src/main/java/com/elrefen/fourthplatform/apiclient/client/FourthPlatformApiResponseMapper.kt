/*
 * Turns a raw HTTP response into either a typed result or an API error. Codes 200 to 299 are
 * parsed into the requested class. A 401 becomes InvalidUserError without the body being read. Any
 * other code is parsed as an error body. Parsing failures are logged and become
 * InvalidResponseFourthPlatformError rather than an exception.
 */
package com.elrefen.fourthplatform.apiclient.client

import OKL.InvalidResponseFourthPlatformError
import OKL.InvalidUserError
import OKL.EmptyResponse
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiDataError
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.json.MoshiJson

@Suppress("UNCHECKED_CAST")
class FourthPlatformApiResponseMapper(
    private val moshiJson: MoshiJson,
    private val logger: FourthPlatformLogger) {

    fun <ResponseType> toApiResponse(
        response: HttpResponse,
        responseClass: Class<ResponseType>
    ): Either<FourthPlatformApiError, ResponseType> {
        // Example: a 204 with responseClass EmptyResponse gives right(EmptyResponse), while a 200
        // whose body fails to parse gives InvalidResponseFourthPlatformError.
        return if (response.code in successRange) {
            parseSuccessResponse(response.body, responseClass)?.right()
                ?: InvalidResponseFourthPlatformError.left()
        } else {
            if (response.code == 401) {
                InvalidUserError.left()
            } else {
                parseErrorResponse(response.body).left()
            }
        }
    }

    private fun <ResponseType> parseSuccessResponse(
        responseBody: String,
        responseClass: Class<ResponseType>
    ): ResponseType? = try {
        // EmptyResponse skips JSON parsing and returns the shared object, so the body is not read
        // at all for that type.
        if (responseClass != EmptyResponse::class.java) {
            moshiJson.fromJson(responseBody, responseClass)
                ?: throw Exception("Could not parse success response from json $responseBody")
        } else {
            EmptyResponse as ResponseType
        }
    } catch (e: Exception) {
        logger.logResponseParsingError(e)
        null
    }

    private fun parseErrorResponse(responseBody: String): FourthPlatformApiError {
        val errorResponse: FourthPlatformErrorResponseDTO? = try {
            moshiJson.fromJson(responseBody, FourthPlatformErrorResponseDTO::class.java)
                ?: throw Exception("Could not parse error response from json $responseBody")
        } catch (e: Exception) {
            logger.logResponseParsingError(e)
            null
        }
        // A 500 whose body parses into the DTO yields FourthPlatformApiDataError carrying that
        // DTO's code and message. An unparseable body yields InvalidResponseFourthPlatformError.
        return errorResponse.mapToErrorModel()
    }

    companion object {
        private val successRange = 200..299
    }
}

private fun FourthPlatformErrorResponseDTO?.mapToErrorModel(): FourthPlatformApiError =
    this?.let { FourthPlatformApiDataError(code, message) }
        ?: InvalidResponseFourthPlatformError
