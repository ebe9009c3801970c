/*
 * Converts network results of the fourth platform client into its own types: a token response
 * becomes FourthPlatformTokenInfo, and a generic ApiError becomes a FourthPlatformApiError.
 */
package com.elrefen.fourthplatform.apiclient.config.network

import OKL.ConnectivityApiError
import OKL.ErrorConstants
import OKL.InvalidResponseFourthPlatformError
import OKL.InvalidUserError
import OKL.ServerUnavailableApiError
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformTokenInfo
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiDataError
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError

/**
 * Copies the two 4P fields one to one, with no checks on their content.
 */
internal fun TokenInfoResponseDTO.toDomain(): FourthPlatformTokenInfo {
    return FourthPlatformTokenInfo(
        accessToken = accessToken4P,
        userId = userId4P
    )
}

/**
 * Maps each ApiError by its runtime type; the when branches are checked top to bottom, so the
 * first type that matches decides the result.
 */
internal fun ApiError.toFourthPlatformApiError(): FourthPlatformApiError {
    // A DataApiError keeps its code, as a string, and its message. Any other error (no
    // connection) counts as a connectivity error.
    return when (this) {
        is ErrorConstants -> ConnectivityApiError
        is ServerUnavailableApiError -> InvalidUserError
        is InvalidServerResponseApiError -> InvalidResponseFourthPlatformError
        is DataApiError -> FourthPlatformApiDataError(httpCode.toString(), message)
        else -> ConnectivityApiError
    }
}
