package com.elrefen.liveperson.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.json.Empty
import com.squareup.moshi.JsonClass

/** Asks for a code that signs the user in to the live chat. */
@JsonClass(generateAdapter = true)
class GetAuthenticationCodeRequest(val request: Empty = Empty()) : ApiRequest<AuthenticationCodeResponseDTO>(
    apiName = "LivePerson",
    apiVersion = "1",
    operationName = "getAuthenticationCode",
    responseClass = AuthenticationCodeResponseDTO::class.java
)
