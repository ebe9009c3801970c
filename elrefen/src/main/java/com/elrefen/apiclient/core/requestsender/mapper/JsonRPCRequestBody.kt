package com.elrefen.apiclient.core.requestsender.mapper

import com.squareup.moshi.Json

/** A JSON-RPC 2.0 call as sent. */
internal data class JsonRPCRequestBody<T>(
    @Json(name = "jsonrpc") val version: String,
    val id: Long,
    val method: String,
    val params: T
)
