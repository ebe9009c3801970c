package com.elrefen.messenger.login.network

import com.elrefen.apiclient.core.requestsender.ApiRequest

/** Auth.3.getSessionInfo: the device's identity and description, answered with the session info. */
class GetSessionInfoRequest(
    val deviceId: String?,
    val deviceName: String?,
    val deviceMaker: String?,
    val deviceModel: String?,
    val osVersion: String?,
    val platform: String,
) : ApiRequest<GetSecureSessionResponse>(
    "Auth", "3", "getSessionInfo", GetSecureSessionResponse::class.java
)
