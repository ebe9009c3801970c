/*
 * Starts the Topaz SDK unless it is already initialized. Without a client id it stays unstarted,
 * and a null id is not cached, so a later call retries.
 */
package com.elrefen.topaz.domain

import com.elrefen.topaz.TopazSdk
import com.elrefen.topaz.data.TopazConfigRepository

class StartTopaz(private val topazSdk: TopazSdk, private val topazConfigRepository: TopazConfigRepository) {
    suspend operator fun invoke() {
        if (topazSdk.isInitialized) return
        topazConfigRepository.getClientId()?.let { topazSdk.start(it) }
    }
}
