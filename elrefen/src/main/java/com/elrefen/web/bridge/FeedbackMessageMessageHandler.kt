/*
 * Shows a web page's feedback request as a snackbar and answers the page once the snackbar is
 * gone. The payload's type string picks the feedback style, the browser's snackbar holder is
 * passed when present, and a dismiss callback sends the plain response. A missing payload gets an
 * error response instead.
 */
package com.elrefen.web.bridge

import com.elrefen.web.WebBrowser
import com.google.android.material.snackbar.Snackbar
import com.elrefen.web.adapter.FeedbackType
import com.elrefen.web.adapter.ShowFeedback

class FeedbackMessageMessageHandler(
    private val webBrowser: WebBrowser,
    private val showFeedback: ShowFeedback,
    private val webMessageSender: WebMessageSender
) : MessageHandler<FeedbackMessage> {
    override fun handle(message: Message<FeedbackMessage>) {
        message.optionalPayload.executeIfPresent { feedbackMessage ->
            showFeedback.showSnackBarFeedback(feedbackMessage.message, when (feedbackMessage.type) {
                "CRITICAL" -> FeedbackType.CRITICAL
                "INFORMATIVE" -> FeedbackType.INFORMATIVE
                else -> FeedbackType.INFORMATIVE
            }, webBrowser.snackBarHolder.orElse(null),
                // the button only shows its text, its own action does nothing
                feedbackMessage.optionalButtonText.map { Pair(it, {}) }.orElse(null),
                object : Snackbar.Callback() {
                    // The reply waits for dismissal, whatever the dismissal event was, so the page
                    // learns when the feedback left the screen.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = sendResponseWithConfirmation(message)
                })
        }.executeIfAbsent {
            webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR, "No message payload provided"))
        }
    }

    private fun sendResponseWithConfirmation(message: Message<*>) {
        webMessageSender.sendMessage(message.response())
    }
}
