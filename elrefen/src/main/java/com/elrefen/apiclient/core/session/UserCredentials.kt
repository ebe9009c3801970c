package com.elrefen.apiclient.core.session

/** The user's login name and OAuth tokens, as the credentials storages keep them. */
class UserCredentials {
    var user: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
}
