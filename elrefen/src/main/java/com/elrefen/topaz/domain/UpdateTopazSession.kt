package com.elrefen.topaz.domain

import com.elrefen.topaz.TopazSdk
import com.elrefen.topaz.data.TopazConfigRepository

/**
 * Tells Topaz that a session began or, with sessionFinished, ended; it is started first if needed.
 */
class UpdateTopazSession(private val topazSdk: TopazSdk, private val topazConfigRepository: TopazConfigRepository) {
    suspend operator fun invoke(sessionFinished: Boolean = false) {
        val clientId = topazConfigRepository.getClientId() ?: return
        if (!topazSdk.isInitialized) topazSdk.start(clientId)
        topazSdk.trackLoginEvent(clientId, mapOf("sessionFinished" to sessionFinished.toString()))
    }
}
