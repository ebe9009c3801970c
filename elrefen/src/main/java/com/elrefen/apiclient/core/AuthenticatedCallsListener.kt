package com.elrefen.apiclient.core

/** Hears each authenticated call the app makes, by its name. */
fun interface AuthenticatedCallsListener {
    fun onAuthenticatedApiCallInvoked(ignoreRestrictions: Boolean, requestName: String)
}
