/*
 * Describes a call with no parameters to the "getInternationalSubscriptions" operation of version
 * 3 of the "Voip" API, whose reply is parsed into GetPhoneLineSubscriptionsResponse.
 */
package com.elrefen.messenger.settings.data.api.operation.request

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.messenger.settings.data.api.operation.response.GetPhoneLineSubscriptionsResponse

class GetPhoneLineSubscriptionsRequest : ApiRequest<GetPhoneLineSubscriptionsResponse>(
    apiName = "Voip",
    apiVersion = "3",
    operationName = "getInternationalSubscriptions",
    responseClass = GetPhoneLineSubscriptionsResponse::class.java
), ApiRequestMarker
