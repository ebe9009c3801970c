/*
 * Defines the request for the agent's current version, parsed into GetCurrentVersionResponse when
 * sent through the api client.
 */
package com.elrefen.numbering.data.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.ApiRequest

internal class GetCurrentVersion : ApiRequest<GetCurrentVersionResponse>(
    "NumberingAgent",
    "1",
    "getCurrentVersion",
    GetCurrentVersionResponse::class.java
), ApiRequestMarker
