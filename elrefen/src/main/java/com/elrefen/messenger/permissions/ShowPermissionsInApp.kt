package com.elrefen.messenger.permissions

/** Shows the screen that explains the start-up permissions before the system asks for them. */
fun interface ShowPermissionsInApp {
    operator fun invoke()
}
