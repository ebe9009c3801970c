package com.elrefen.web.usecase

import android.os.Message

/**
 * Simple holder for the message currently pending being attached.
 */
class PopUpMessageHolder {
    /**
     * Holds at most one pending message. A new one replaces any not yet attached.
     */
    var message: Message? = null
        private set

    fun onMessagePendingAttach(message: Message) {
        this.message = message
    }

    fun onMessageAttached() {
        message = null
    }
}
