/*
 * Fetches an in-app message preview by id and opens it, finishing the current screen only when the
 * preview is unauthorized; other errors are ignored.
 */
package com.elrefen.inappmessages

import com.elrefen.inappmessages.domain.model.MessagePreviewError

open class ShowInAppMessagePreview(
    private val inAppMessageManager: InAppMessagesManager,
    private val navigator: Navigator
) {
    operator fun invoke(messageId: String) {
        // fold sends an error to onMessagePreviewError and a message to openMessage, which opens
        // it with no progress and no request code.
        inAppMessageManager.getMessagePreview(messageId) { result ->
            result.fold(::onMessagePreviewError) { navigator.openMessage(it) }
        }
    }

    private fun onMessagePreviewError(error: MessagePreviewError) {
        when (error) {
            MessagePreviewError.UNAUTHORIZED_ERROR -> navigator.finish()
            else -> Unit
        }
    }
}
