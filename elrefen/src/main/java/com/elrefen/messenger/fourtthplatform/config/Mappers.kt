/*
 * Maps each session-info failure to the platform API error reported for it.
 */
package com.elrefen.messenger.fourtthplatform.config

import OKL.ConnectivityApiError
import OKL.InvalidResponseFourthPlatformError
import OKL.InvalidUserError
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.messenger.login.network.GetSessionInfoFailedException
import com.elrefen.messenger.login.network.GetSessionInfoInvalidDataException
import com.elrefen.messenger.login.network.GetSessionInfoInvalidUserException
import com.elrefen.messenger.login.network.GetSessionInfoNavBarTabsException
import com.elrefen.messenger.login.network.GetSessionInfoNoConnectionException

/**
 * The when has no else branch, so it compiles only because every GetSessionInfoFailedException
 * subtype is listed, and a new subtype must be added here. Invalid data and nav-bar tab failures
 * both become InvalidResponseFourthPlatformError.
 */
fun GetSessionInfoFailedException.toFourthPlatformApiError(): FourthPlatformApiError = when (this) {
    is GetSessionInfoInvalidDataException -> InvalidResponseFourthPlatformError
    is GetSessionInfoNoConnectionException -> ConnectivityApiError
    is GetSessionInfoInvalidUserException -> InvalidUserError
    is GetSessionInfoNavBarTabsException -> InvalidResponseFourthPlatformError
}
