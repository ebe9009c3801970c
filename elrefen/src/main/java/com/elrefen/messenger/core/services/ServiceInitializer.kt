package com.elrefen.messenger.core.services

import com.elrefen.commons.services.CoreService
import com.elrefen.consentsgathering.ConsentsGathering

/** Starts the app's background services at its start. */
class ServiceInitializer(private val consentsGathering: ConsentsGathering, private val connectionMonitor: CoreService) {
    fun init() {
        consentsGathering.start()
        connectionMonitor.init()
    }
}
