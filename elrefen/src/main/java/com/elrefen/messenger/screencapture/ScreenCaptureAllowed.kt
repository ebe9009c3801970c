package com.elrefen.messenger.screencapture

/** Whether the user lets screenshots be taken of the app's screens. */
fun interface ScreenCaptureAllowed {
    operator fun invoke(): Boolean
}
