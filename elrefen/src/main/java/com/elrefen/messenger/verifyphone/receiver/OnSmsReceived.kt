package com.elrefen.messenger.verifyphone.receiver

import android.os.Bundle

/** Takes what the SMS retriever delivered: its action and extras. */
fun interface OnSmsReceived {
    operator fun invoke(action: String?, extras: Bundle?)
}
