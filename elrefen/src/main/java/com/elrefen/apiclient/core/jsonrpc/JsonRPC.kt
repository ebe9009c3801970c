package com.elrefen.apiclient.core.jsonrpc

/** A JSON-RPC 2.0 answer to one of the app's calls: a result or an error. */
data class JsonRPCResponse<R>(
    val id: Long?,
    val result: R?,
    val error: JsonRPCError?
)

/** The error of a JSON-RPC answer: its kind, text, the HTTP code behind it and any data. */
data class JsonRPCError(
    val error: String?,
    val message: String?,
    val httpCode: Int?,
    val data: Any?
)

/** The app's answer to a call the server made to it. */
data class OutgoingJsonRPCResponse(
    val id: Long,
    val result: Any?,
    val jsonrpc: String = "2.0"
)
