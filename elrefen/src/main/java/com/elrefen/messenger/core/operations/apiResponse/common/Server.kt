package com.elrefen.messenger.core.operations.apiResponse.common

/** The server the session info names for the account (its API and public photos URL). */
class Server {
    @JvmField var url: String? = null
}
