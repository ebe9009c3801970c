package com.elrefen.apiclient.core.requestsender

import java.lang.reflect.Type

/**
 * One call of the app's API: operation operationName of version apiVersion of API apiName, whose
 * result parses as responseClass. A subclass's own fields are the call's params; these are not.
 */
abstract class ApiRequest<R> @JvmOverloads constructor(
    @Transient val apiName: String,
    @Transient val apiVersion: String,
    @Transient val operationName: String,
    @Transient private val responseClass: Type,
    @Transient val authenticated: Boolean = true
) {
    open fun getClassForParsing(): Type = responseClass

    override fun toString(): String = getName()
}

/** A request whose result may be absent: it resolves with an Optional of the response. */
abstract class OptionalResultApiRequest<R> @JvmOverloads constructor(
    apiName: String,
    apiVersion: String,
    operationName: String,
    responseClass: Type,
    authenticated: Boolean = true
) : ApiRequest<R>(apiName, apiVersion, operationName, responseClass, authenticated)

/** The JSON-RPC method of the request: "api.version.operation". */
fun ApiRequest<*>.getName(): String = "$apiName.$apiVersion.$operationName"
