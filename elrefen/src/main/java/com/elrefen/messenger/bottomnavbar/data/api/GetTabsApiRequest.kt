package com.elrefen.messenger.bottomnavbar.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.json.Empty

/** Asks the backend for the signed-in user's tabs. */
class GetTabsApiRequest(val request: Empty) : ApiRequest<GetTabsResponseDTO>(
    apiName = "AppTabsAgent",
    apiVersion = "1",
    operationName = "getTabs",
    responseClass = GetTabsResponseDTO::class.java
)
