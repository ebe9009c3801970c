package com.elrefen.apiclient.events

import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason

/** Hears that the user's access was denied. */
fun interface AuthenticationListener {
    fun onAccessDenied(reason: AccessDeniedReason)
}

/** Hears that the server changed the session's information. */
fun interface SessionListener {
    fun onSessionInfoChanged()
}
