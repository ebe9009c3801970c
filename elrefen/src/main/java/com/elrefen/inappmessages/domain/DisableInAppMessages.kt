package com.elrefen.inappmessages.domain

/**
 * Keeps in-app messages from coming up over the screen a link opens; the in-app messages part
 * gives the app graph its implementation.
 */
fun interface DisableInAppMessages {
    operator fun invoke()
}
