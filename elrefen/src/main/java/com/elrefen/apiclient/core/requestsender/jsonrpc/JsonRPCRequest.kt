/*
 * Holds a JSON-RPC request id together with its body string.
 */
package com.elrefen.apiclient.core.requestsender.jsonrpc

data class JsonRPCRequest(
    val id: Long,
    val body: String
)
