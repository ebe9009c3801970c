/*
 * Called with a TokenRequestError, it ignores the error's details and answers the original bridge
 * message with an INTERNAL_ERROR response through the handler's sender.
 */
package com.elrefen.web.bridge

import OKL.TokenRequestError

class RenewSessionNewTokenFailure(
    private val handler: RenewSessionMessageHandler,
    private val message: Message<AccessTokenDTO>
) : (TokenRequestError) -> Unit {
    override fun invoke(error: TokenRequestError) {
        handler.sender.sendMessage(
            message.errorResponse(
                ErrorType.INTERNAL_ERROR,
                "Can't get new token"
            )
        )
    }
}
