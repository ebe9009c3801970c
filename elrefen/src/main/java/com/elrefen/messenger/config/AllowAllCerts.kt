package com.elrefen.messenger.config

/**
 * The developer switch that lets the app's HTTP client accept any server certificate, as a
 * backend on a developer's machine needs. Off unless a developer build or a test turns it on.
 */
object AllowAllCerts {
    @JvmStatic
    var isEnabled = false
}
