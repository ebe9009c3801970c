/*
 * Answers a web request for a Topaz token by fetching it through the Topaz adapter inside the
 * fragment's lifecycle coroutine scope and sending the reply through the web message sender.
 * handle only starts the coroutine and returns, so the response reaches the web side later. Each
 * TokenResponse outcome becomes one message: a token payload on success, or an error response
 * otherwise.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.web.adapter.TokenResponse
import com.elrefen.web.adapter.Topaz

class TopazGetTokenHandler(
    private val topaz: Topaz,
    private val webMessageSender: WebMessageSender,
    private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope,
) : MessageHandler<Empty> {

    override fun handle(message: Message<Empty>) {
        lifecycleCoroutineScope.launchWhenCreated {
            // Custom errors reuse the code carried by the response as the error type;
            // AlternateError and FallbackError both become UNAUTHORIZED with the same message, so
            // the web side cannot tell them apart.
            when (val tokenResponse = topaz.getToken()) {
                is TokenResponse.Success -> {
                    webMessageSender.sendMessage(
                        message.response(
                            GetTopazTokenResponseDTO(
                                token = tokenResponse.token,
                            ),
                        ),
                    )
                }
                is TokenResponse.Error.Custom -> {
                    webMessageSender.sendMessage(
                        message.errorResponse(
                            errorType = tokenResponse.code,
                            message = "Topaz SDK custom error",
                        ),
                    )
                }
                TokenResponse.Error.AlternateError -> {
                    webMessageSender.sendMessage(
                        message.errorResponse(
                            errorType = ErrorType.UNAUTHORIZED,
                            message = "Please configure Topaz SDK for this brand",
                        ),
                    )
                }
                TokenResponse.Error.FallbackError -> {
                    webMessageSender.sendMessage(
                        message.errorResponse(
                            errorType = ErrorType.UNAUTHORIZED,
                            message = "Please configure Topaz SDK for this brand",
                        ),
                    )
                }
                // Any response the SDK could not classify is reported as INTERNAL_ERROR.
                TokenResponse.Error.UnknownError -> {
                    webMessageSender.sendMessage(
                        message.errorResponse(
                            errorType = ErrorType.INTERNAL_ERROR,
                            message = "Invalid token response given by Topaz SDK",
                        ),
                    )
                }
            }
        }
    }
}
