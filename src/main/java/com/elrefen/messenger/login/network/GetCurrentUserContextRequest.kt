package com.elrefen.messenger.login.network

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

/**
 * Calls the Auth domain, version 3, method getCurrentUserContext, and parses the reply as
 * GetCurrentUserContextResponse.
 */
open class GetCurrentUserContextRequest :
    ApiRequest<GetCurrentUserContextResponse>(
        domain = "Auth",
        version = "3",
        method = "getCurrentUserContext",
        responseClass = GetCurrentUserContextResponse::class.java
    ),
    ApiRequestMarker
