package com.elrefen.messenger.settings.data.api.operation.request

import common.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.messenger.settings.data.api.operation.response.GetPhoneLineSubscriptionsResponse

/**
 * Takes no parameters and calls Voip version 3 getInternationalSubscriptions, parsing the reply as
 * GetPhoneLineSubscriptionsResponse.
 */
class GetPhoneLineSubscriptionsRequest : ApiRequest<GetPhoneLineSubscriptionsResponse>(
    service = "Voip",
    version = "3",
    methodName = "getInternationalSubscriptions",
    responseTypeClass = GetPhoneLineSubscriptionsResponse::class.java
), ApiRequestMarker
