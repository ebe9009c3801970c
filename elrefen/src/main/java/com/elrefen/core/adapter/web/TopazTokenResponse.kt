package com.elrefen.core.adapter.web

import com.elrefen.topaz.TopazToken
import com.elrefen.web.adapter.TokenResponse

/**
 * The Topaz token as the web bridge answers it: a token without a value is not usable; a device or
 * brand without Topaz is told to configure it, and a token the SDK could not give comes from no fallback.
 */
fun TopazToken.toResponse(): TokenResponse = when (this) {
    is TopazToken.Success -> token?.let { TokenResponse.Success(it) } ?: TokenResponse.Error.UnknownError
    is TopazToken.Error.Custom -> TokenResponse.Error.Custom(code)
    TopazToken.Error.Unexpected -> TokenResponse.Error.UnknownError
    TopazToken.Error.NotSupported -> TokenResponse.Error.AlternateError
    TopazToken.Error.Unavailable -> TokenResponse.Error.FallbackError
}
