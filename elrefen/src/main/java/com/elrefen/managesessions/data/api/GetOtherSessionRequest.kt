/*
 * Describes the request for other sessions: operation getOtherSessions of the Auth API, version 3,
 * with its response parsed as GetOtherSessionResult.
 */
package com.elrefen.managesessions.data.api

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

internal class GetOtherSessionRequest : ApiRequest<GetOtherSessionResult>(
        apiName = "Auth",
        apiVersion = "3",
        operationName = "getOtherSessions",
        responseClass = GetOtherSessionResult::class.java
), ApiRequestMarker
