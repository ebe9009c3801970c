/*
 * Called with a new token, it answers the original bridge message with that token wrapped in
 * AccessTokenDTO.
 */
package com.elrefen.web.bridge

class RenewSessionNewTokenSuccess(
    private val handler: RenewSessionMessageHandler,
    private val message: Message<AccessTokenDTO>
) : (String) -> Unit {
    override fun invoke(token: String) {
        handler.sender.sendMessage(message.response(AccessTokenDTO(token)))
    }

}
