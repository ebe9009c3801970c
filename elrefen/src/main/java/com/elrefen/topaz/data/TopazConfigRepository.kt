package com.elrefen.topaz.data

import com.elrefen.topaz.data.network.TopazApiClient

/**
 * The Topaz client id, asked for once and then kept.
 */
class TopazConfigRepository(private val topazApiClient: TopazApiClient) {
    @Volatile private var clientId: String? = null

    suspend fun getClientId(): String? = clientId ?: topazApiClient.getClientId()?.also { clientId = it }
}
