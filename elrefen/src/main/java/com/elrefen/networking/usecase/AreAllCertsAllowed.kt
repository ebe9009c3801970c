package com.elrefen.networking.usecase

/** Whether the developer switch lets web pages and the API client accept any TLS certificate. */
fun interface AreAllCertsAllowed {
    operator fun invoke(): Boolean
}
