/*
 * Turns an ApiRequest into a JSON-RPC 2.0 request. fromApiRequest takes a fresh id from the
 * provider and passes it to getBody. getBody wraps the request, or an empty object for marker
 * requests, in a JsonRPCRequestBody and serializes it with Moshi, using a parameterized type built
 * from the params class.
 */
package com.elrefen.apiclient.core.requestsender.mapper

import OKL.ApiRequestMarker
import com.squareup.moshi.Types
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.getName
import com.elrefen.apiclient.core.requestsender.jsonrpc.JsonRPCRequest
import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider
import com.elrefen.json.Empty
import com.elrefen.json.MoshiJson

internal open class ApiRequestMapper(
    private val requestIdProvider: RequestIdProvider,
    private val moshiJson: MoshiJson
) {

    open fun fromApiRequest(apiRequest: ApiRequest<*>): JsonRPCRequest {
        // The id is drawn once, so the JsonRPCRequest and its serialized body always carry the
        // same value.
        val id = requestIdProvider.get()
        return JsonRPCRequest(id, getBody(id, apiRequest))
    }

    fun getBody(id: Long, apiRequest: ApiRequest<*>): String {
        val isApiRequestMarker = apiRequest is ApiRequestMarker

        // Marker requests carry no params of their own, so an empty object is sent instead
        val body = JsonRPCRequestBody(
            version = "2.0",
            id = id,
            method = apiRequest.getName(),
            params = if (isApiRequestMarker) {
                Empty()
            } else {
                apiRequest
            }
        )
        // Moshi chooses the adapter for the generic params from this class, so it must match what
        // was put in params: Empty for markers, otherwise the request's concrete runtime class.
        val bodyClass = if (isApiRequestMarker) Empty::class.java else apiRequest::class.java

        val type = Types.newParameterizedType(JsonRPCRequestBody::class.java, bodyClass)

        // A null result from serialization is sent as an empty string rather than failing.
        return moshiJson.toJson(body, type) ?: ""
    }
}
