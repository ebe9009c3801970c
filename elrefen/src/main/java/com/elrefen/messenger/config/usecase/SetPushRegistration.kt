package com.elrefen.messenger.config.usecase

/** Records whether the backend holds this device's push subscription. */
interface SetPushRegistration {
    fun registered(token: String)
    fun deregistered()
}
