package com.elrefen.apiclient.core.requestsender

import shared.EmptyResult

/** A request whose answer carries nothing. */
abstract class EmptyResultApiRequest(apiName: String, apiVersion: String, operationName: String) :
    ApiRequest<EmptyResult>(apiName, apiVersion, operationName, EmptyResult::class.java)
