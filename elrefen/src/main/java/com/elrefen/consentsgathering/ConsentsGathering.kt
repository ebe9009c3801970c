package com.elrefen.consentsgathering

/** Follows the backend's consents gathering from the app's start on. */
class ConsentsGathering(private val consentsGatheringListener: ConsentsGatheringListener) {
    fun start() = consentsGatheringListener.start()
}
