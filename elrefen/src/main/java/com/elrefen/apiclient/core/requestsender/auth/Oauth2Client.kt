/*
 * Exchanges a refresh token for a new OAuth access token at the endpoint given by the endpoint
 * configuration, using the shared OkHttpClient for transport.
 */
package com.elrefen.apiclient.core.requestsender.auth

import ca.mimic.oauth2library.OAuth2Client
import ca.mimic.oauth2library.OAuthResponse
import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.commons.log.Logger
import java.io.IOException
import okhttp3.OkHttpClient

open class Oauth2Client(
    private val okHttpClient: OkHttpClient,
    private val endpointConfig: EndpointConfig
) {

    @Throws(IOException::class)
    fun sendRequest(refreshToken: String): OAuthResponse {
        Logger.i(TAG, "Oauth2 access token request with refresh token")
        // A new library client is built on each call, and I/O failures reach the caller as
        // IOException.
        return OAuth2Client.Builder("legacy", "", endpointConfig.oauthEndpoint)
            .okHttpClient(okHttpClient)
            .build()
            .refreshAccessToken(refreshToken)
    }

    companion object {
        private const val TAG = "Oauth2Client"
    }
}
