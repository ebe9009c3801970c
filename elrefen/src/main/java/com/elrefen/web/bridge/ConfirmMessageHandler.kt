/*
 * Shows a two-button confirmation for a web bridge request. It replies with FeedbackResponse(true)
 * on accept and FeedbackResponse(false) on cancel. A message with no payload gets a bad-request
 * error instead.
 */
package com.elrefen.web.bridge

import com.elrefen.web.adapter.ShowFeedback

open class ConfirmMessageHandler(
    private val showFeedback: ShowFeedback,
    private val webMessageSender: WebMessageSender,
) : MessageHandler<Confirm> {
    override fun handle(message: Message<Confirm>) {
        val payload = message.optionalPayload
        payload
            .executeIfPresent { confirm ->
                showFeedback.showAlertFeedback(
                    message = confirm.message,
                    title = confirm.title,
                    positiveButton = confirm.acceptText to {
                        // Each button callback sends its own reply, so the web side learns the
                        // choice only after a tap. Dismissing the cancelable dialog without a
                        // button sends nothing from this handler.
                        webMessageSender.sendMessage(
                            message.response(responseBody = FeedbackResponse(true)),
                        )
                    },
                    negativeButton = confirm.cancelText to {
                        webMessageSender.sendMessage(
                            message.response(responseBody = FeedbackResponse(false)),
                        )
                    },
                    cancelable = true,
                )
            }
            .executeIfAbsent {
                webMessageSender.sendMessage(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))
            }
    }
}
