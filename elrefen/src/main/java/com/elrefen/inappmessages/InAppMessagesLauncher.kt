package com.elrefen.inappmessages

import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory

/** Opens the message of an external source (the app's own messages, such as the start-up permissions') over the navigator's screen. */
class InAppMessagesLauncher(private val messageIdFactory: InAppMessageIdFactory, private val navigator: Navigator) {
    /** The screen gets [requestCode]'s result when the message closes. */
    fun launchExternal(scheme: String, requestCode: Int) =
        navigator.openMessage(messageIdFactory.external(scheme, scheme), requestCode = requestCode)
}
