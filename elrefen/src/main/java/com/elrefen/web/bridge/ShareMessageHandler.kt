package com.elrefen.web.bridge

import android.annotation.SuppressLint
import com.elrefen.web.adapter.ShareAction
import com.elrefen.web.adapter.ShareInfo

/**
 * Handler for share messages expected from WEB when using the bridge
 * @param webMessageSender WebMessageSender
 * @property shareAction ShareAction
 */
open class ShareMessageHandler(
    webMessageSender: WebMessageSender,
    val shareAction: ShareAction
) : SyncMessageHandler<Share>(webMessageSender) {

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun handleSync(message: Message<Share>): Message<*>? =
        message.optionalPayload.map { share ->
            shareAction(share.toShareInfo())
            message.response()
        }.orElse(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))

    /**
     * Copies fileName, url and text one-to-one into the ShareInfo that ShareAction receives.
     */
    private fun Share.toShareInfo() = ShareInfo(
        fileName = fileName,
        url = url,
        body = text
    )
}
