package com.elrefen.messenger.login.network

/** The answer of Auth.3.getCurrentUserContext. */
class GetCurrentUserContextResponse {
    var userId: String? = null
}
