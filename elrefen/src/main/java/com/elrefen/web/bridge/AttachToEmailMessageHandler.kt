/*
 * Handles a request to email an attachment by passing its fields to a share action, and answers
 * synchronously through the returned message. The reply is a plain response after the share call
 * when a payload exists, and a bad-request error when it does not.
 */
package com.elrefen.web.bridge

import android.annotation.SuppressLint
import com.elrefen.web.adapter.ShareAction
import com.elrefen.web.adapter.ShareInfo

open class AttachToEmailMessageHandler(
    webMessageSender: WebMessageSender,
    private val shareAction: ShareAction,
) : SyncMessageHandler<EmailWithAttachment>(webMessageSender) {

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun handleSync(message: Message<EmailWithAttachment>): Message<*>? {
        val payload = message.optionalPayload
        return payload
            .map { email ->
                shareAction(
                    ShareInfo(
                        fileName = email.fileName,
                        url = email.url,
                        recipient = email.recipient,
                        subject = email.subject,
                        body = email.body,
                    ),
                )
                // Built only after shareAction returns without throwing, so the reply means the
                // share call was made.
                message.response()
            }
            .orElse(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))
    }
}
