/*
 * Supplies a no-op TopazSdk: it reports neither initialized nor supported, ignores start and login
 * tracking, and always returns an unexpected-error token.
 */
package com.elrefen.topaz.sdk

import com.elrefen.topaz.TopazSdk
import com.elrefen.topaz.TopazToken

class DisabledTopazSdk(): TopazSdk {
    override val isInitialized: Boolean
        get() = false
    override val isSupported: Boolean
        get() = false
    override fun start(clientId: String) {}
    override fun trackLoginEvent(clientId: String, eventParams: Map<String, String?>) {}
    override suspend fun getToken(): TopazToken = TopazToken.Error.Unexpected
}
