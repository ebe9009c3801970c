/*
 * Shows a cancelable alert for a web bridge request that carries a payload. The plain response
 * goes back to the web side only from the alert button's callback. A message with no payload gets
 * a bad-request error straight away.
 */
package com.elrefen.web.bridge

import com.elrefen.web.adapter.ShowFeedback

open class AlertMessageHandler(
    private val webMessageSender: WebMessageSender,
    private val showFeedback: ShowFeedback,
) : MessageHandler<Alert> {
    override fun handle(message: Message<Alert>) {
        val payload = message.optionalPayload
        payload
            .map { action ->
                showFeedback.showAlertFeedback(
                    message = action.message,
                    title = action.title,
                    positiveButton = action.buttonText to { webMessageSender.sendMessage(message.response()) },
                    cancelable = true,
                )
            }
            .executeIfAbsent {
                // Runs only when the payload is absent. In that case no alert is shown.
                webMessageSender.sendMessage(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))
            }
    }
}
