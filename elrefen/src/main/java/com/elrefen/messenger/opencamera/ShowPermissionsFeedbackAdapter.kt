package com.elrefen.messenger.opencamera

/** Tells the user, with the message [messageId], that a permission the app asked for was refused. */
fun interface ShowPermissionsFeedbackAdapter {
    fun show(messageId: Int)
}
