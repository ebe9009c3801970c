/*
 * Contract for a Topaz SDK covering start, support checks, token fetching and login-event
 * tracking.
 */
package com.elrefen.topaz

interface TopazSdk {

    val isInitialized: Boolean

    fun start(clientId: String)

    val isSupported: Boolean

    suspend fun getToken(): TopazToken

    fun trackLoginEvent(clientId: String, eventParams: Map<String, String?>)
}
