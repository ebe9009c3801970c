package com.elrefen.messenger.config

/** Whether the build uses Firebase Messaging; a build without it gets the fixed test token. */
object CustomFcmConfig {
    const val isEnabled: Boolean = true
}
