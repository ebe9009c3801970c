package com.elrefen.messenger.core.services

import com.elrefen.consentsgathering.ConsentsGathering

/** Starts the app's background services at its start. */
class ServiceInitializer(private val consentsGathering: ConsentsGathering) {
    fun init() = consentsGathering.start()
}
