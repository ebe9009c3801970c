/*
 * Describes version 3 of the Auth API call getCurrentUserContext, whose reply is parsed into
 * GetCurrentUserContextResponse, and carries ApiRequestMarker.
 */
package com.elrefen.messenger.login.network

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

open class GetCurrentUserContextRequest :
    ApiRequest<GetCurrentUserContextResponse>(
        apiName = "Auth",
        apiVersion = "3",
        operationName = "getCurrentUserContext",
        responseClass = GetCurrentUserContextResponse::class.java
    ),
    ApiRequestMarker
