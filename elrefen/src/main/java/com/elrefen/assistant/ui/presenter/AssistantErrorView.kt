/*
 * The error screen is filled piece by piece: a title or no title, a message, retry or deep-link
 * buttons, and spoken text.
 */
package com.elrefen.assistant.ui.presenter

import com.elrefen.assistant.ui.ErrorRetryAction

/** The error state's screen. */
interface AssistantErrorView {
    fun showTitle(title: String)
    fun hideTitle()
    fun showErrorMessage(message: String)
    fun showRetryButton(retryAction: ErrorRetryAction)
    fun showDeepLinkButton(retryAction: ErrorRetryAction)
    fun speech(text: String)
}
