/*
 * Takes a bridge Title message and passes its title to WebBL to update the toolbar. It replies
 * with an empty success, or with BAD_REQUEST when there is no payload.
 */
package com.elrefen.web.bridge

import com.elrefen.web.WebBL

open class SetTitleMessageHandler(
    webMessageSender: WebMessageSender,
    val webBL: WebBL
) : SyncMessageHandler<Title>(webMessageSender) {

    override fun handleSync(message: Message<Title>): Message<*>? = message.optionalPayload.map { payload ->
        webBL.updateToolbarFromBridge(
            title = payload.title
        )
        message.response()
    }.orElse(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))
}
