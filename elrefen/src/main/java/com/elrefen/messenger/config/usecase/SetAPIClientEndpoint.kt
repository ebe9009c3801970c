package com.elrefen.messenger.config.usecase

/** Points the API client at the server the session names. */
interface SetAPIClientEndpoint {
    fun execute(url: String)
}
