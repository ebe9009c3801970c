package com.elrefen.managesessions.data.api

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

/**
 * Holds no parameters, so every instance asks for the same full session list.
 */
class GetOtherSessionRequest : ApiRequest<GetOtherSessionResult>(
        moduleName = "Auth",
        moduleVersion = "3",
        resourceName = "getOtherSessions",
        resultClass = GetOtherSessionResult::class.java
), ApiRequestMarker
