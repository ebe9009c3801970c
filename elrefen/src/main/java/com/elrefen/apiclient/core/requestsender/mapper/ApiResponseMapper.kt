/*
 * Parses a JSON-RPC response string into Either<ApiError, R>. The text is deserialized as a
 * JsonRPCResponse parameterized with the request's parsing class. A present error becomes a
 * DataApiError on the left, and a result or its absence goes on the right. Requests implementing
 * OptionalResultApiRequest get their value as an Optional. Any exception on the way is logged and
 * becomes an InvalidServerResponseApiError.
 */
package com.elrefen.apiclient.core.requestsender.mapper

import shared.EmptyResult
import com.annimon.stream.Optional
import com.squareup.moshi.Types
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.apiclient.core.jsonrpc.JsonRPCResponse
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.apiclient.core.requestsender.OptionalResultApiRequest
import com.elrefen.commons.log.Logger
import com.elrefen.json.MoshiJson
import com.lordalin.platform.commons.base.Either

internal class ApiResponseMapper(private val moshiJson: MoshiJson) {

    @Suppress("UNCHECKED_CAST")
    fun <R> toApiResponse(response: String, request: ApiRequest<R>): Either<ApiError, R> {
        // Typed as Any? because the branches yield R, an Optional or EmptyResult; the cast to R
        // happens only on return.
        val parsed: Either<ApiError, Any?> = try {
            val type = Types.newParameterizedType(
                JsonRPCResponse::class.java,
                request.getClassForParsing()
            )

            // A null or wrongly typed parse result is thrown here, so the catch below maps it to
            // InvalidServerResponseApiError like any other parse failure.
            val rpcResponse = moshiJson.fromJson(response, type) as? JsonRPCResponse<R>
                    ?: throw RuntimeException("Could not parse message")

            val error = rpcResponse.error

            // The error is checked first, so a response carrying both error and result is reported
            // as an error.
            when {
                (error != null) -> error.run {
                    DataApiError(
                        type = this.error,
                        message = this.message,
                        httpCode = this.httpCode,
                        data = this.data
                    ).left()
                }
                (rpcResponse.result != null) -> rpcResponse.result.run {
                    (if (request is OptionalResultApiRequest<*>) {
                        // The result is non-null in this branch, so the Optional is always present
                        // here.
                        Optional.ofNullable(this)
                    } else {
                        this
                    }).right()
                }
                else -> (if (request is OptionalResultApiRequest<*>) {
                    Optional.empty<Any>()
                } else {
                    EmptyResult
                }).right()
            }
        } catch (exception: Exception) {
            Logger.e(
                "ApiResponseMapper",
                "Could not parse json for $response"
            )
            Logger.e(
                "ApiResponseMapper",
                "Exception thrown:",
                exception
            )
            InvalidServerResponseApiError().left()
        }
        // The cast is unchecked, so a mismatch between R and what the branch produced shows up
        // only where the caller uses the value.
        return parsed as Either<ApiError, R>
    }
}
