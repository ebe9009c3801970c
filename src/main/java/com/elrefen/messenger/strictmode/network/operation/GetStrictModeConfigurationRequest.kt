/*
 * Describes the API request that fetches the strict mode configuration; its response is parsed
 * into GetStrictModeConfigurationResponse.
 */
package com.elrefen.messenger.strictmode.network.operation

import shared.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

class GetStrictModeConfigurationRequest : ApiRequest<GetStrictModeConfigurationResponse>(
    "Appconfig",
    "3",
    "getStrictModeConfig",
    GetStrictModeConfigurationResponse::class.java,
    false
),
    ApiRequestMarker
