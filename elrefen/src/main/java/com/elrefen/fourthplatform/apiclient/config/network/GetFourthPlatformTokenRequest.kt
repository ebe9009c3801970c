package com.elrefen.fourthplatform.apiclient.config.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.ApiRequest

/**
 * Calls LoginAuthAgent version 1, operation get4PToken, and parses the reply body into
 * TokenInfoResponseDTO.
 */
internal class GetFourthPlatformTokenRequest : ApiRequest<TokenInfoResponseDTO>(
    apiName = "LoginAuthAgent",
    apiVersion = "1",
    operationName = "get4PToken",
    responseClass = TokenInfoResponseDTO::class.java
), ApiRequestMarker
