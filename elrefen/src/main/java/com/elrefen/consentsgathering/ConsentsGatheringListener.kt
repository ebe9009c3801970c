package com.elrefen.consentsgathering

/** Follows the backend's consents-gathering address while started. */
interface ConsentsGatheringListener {
    fun start()
    fun stop()
}
