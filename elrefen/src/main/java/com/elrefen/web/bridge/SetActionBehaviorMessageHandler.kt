/*
 * Validates a bridge request that sets how navigation back and webview close behave, turns each
 * action into an ActionBehaviour and hands both to WebBL. It replies synchronously with a
 * BAD_REQUEST error or an empty success, and WebBL is updated only after both actions pass the
 * check.
 */
package com.elrefen.web.bridge

import com.elrefen.web.CancelActionBehaviour
import com.elrefen.web.DefaultActionBehaviour
import com.elrefen.web.ActionBehaviour
import com.elrefen.web.ConfirmBehavior
import com.elrefen.web.WebBL
import com.elrefen.web.bridge.SetActionBehaviorActionBehaviorDTO.CANCEL
import com.elrefen.web.bridge.SetActionBehaviorActionBehaviorDTO.CONFIRM
import com.elrefen.web.bridge.SetActionBehaviorActionBehaviorDTO.DEFAULT

open class SetActionBehaviorMessageHandler(
    webMessageSender: WebMessageSender,
    val webBL: WebBL
) : SyncMessageHandler<SetActionBehaviorDTO>(webMessageSender) {

    /**
     * A missing payload gives BAD_REQUEST. Either action may be absent; an absent action is passed
     * to WebBL as null.
     */
    override fun handleSync(message: Message<SetActionBehaviorDTO>): Message<*> =
        message.payload?.let { payload ->
            val navigationBack = payload.actions.navigationBack
            val webviewClose = payload.actions.webviewClose
            // Navigation back is checked first, so if both actions are incomplete confirms, only
            // the navigation back error is returned, and WebBL is not called.
            if (navigationBack?.isIncompleteConfirm() == true) {
                message.errorResponse(
                    ErrorType.BAD_REQUEST,
                    "Missing navigation back confirmation required fields"
                )
            } else if (webviewClose?.isIncompleteConfirm() == true) {
                message.errorResponse(
                    ErrorType.BAD_REQUEST,
                    "Missing webview close confirmation required fields"
                )
            } else {
                // The check above has passed, so a CONFIRM action reaching this point has all four
                // text fields set.
                val behaviorFromNavBack = navigationBack?.toActionBehaviour()
                val behaviorFromWebviewClose = webviewClose?.toActionBehaviour()
                webBL.updateActionsBehaviorFromBridge(
                    navBack = behaviorFromNavBack,
                    webviewClose = behaviorFromWebviewClose
                )
                // The success reply carries no data.
                message.response()
            }
        } ?: message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload")

    companion object {

        // CONFIRM copies the four texts into ConfirmBehavior, using an empty string for any null.
        // The other two values map to fixed behaviour objects.
        private fun SetActionBehaviorActionDTO.toActionBehaviour(): ActionBehaviour = when (behavior) {
            CONFIRM -> ConfirmBehavior(
                title.orEmpty(),
                message.orEmpty(),
                acceptText.orEmpty(),
                cancelText.orEmpty()
            )
            CANCEL -> CancelActionBehaviour
            DEFAULT -> DefaultActionBehaviour
        }

        // An action counts as incomplete only when its behavior is CONFIRM and any of title,
        // message, acceptText or cancelText is null. CANCEL and DEFAULT need none of them.
        private fun SetActionBehaviorActionDTO.isIncompleteConfirm() =
            behavior == CONFIRM && (title == null || message == null ||
                    acceptText == null || cancelText == null)
    }
}
