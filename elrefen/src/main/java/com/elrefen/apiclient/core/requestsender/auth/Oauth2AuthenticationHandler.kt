/*
 * Decides whether requests may proceed by checking the stored credentials. When only a refresh
 * token exists, it exchanges that token through the OAuth client for a new access token. The
 * response handler writes returned tokens back into the shared credentials object, or clears it on
 * a recognized denial, so later calls see the updated state.
 */
package com.elrefen.apiclient.core.requestsender.auth

import ca.mimic.oauth2library.OAuthResponse
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.log.Logger
import java.io.IOException

open class Oauth2AuthenticationHandler(private val client: Oauth2Client, private val credentials: Credentials) {

    /**
     * Returns at once, without any network call, when an access token is stored. An I/O failure
     * during refresh yields Error and leaves the credentials untouched, so a later call retries
     * with the same refresh token.
     */
    open fun authenticateIfNeeded(): AuthenticationResult {
        return when {
            credentials.accessToken.isPresent -> AuthenticationResult.AccessGranted()
            credentials.refreshToken.isPresent -> try {
                handleOAuthResponse(client.sendRequest(credentials.refreshToken.get()))
            } catch (e: IOException) {
                Logger.e(TAG, "Error sending oauth request: ", e)
                AuthenticationResult.Error()
            }
            else -> AuthenticationResult.AccessDenied(AccessDeniedReason.NO_CREDENTIALS)
        }
    }

    fun handleOAuthResponse(response: OAuthResponse): AuthenticationResult {
        Logger.i(TAG, "Oauth Response Received")
        return when {
            response.isSuccessful && response.accessToken != null -> {
                credentials.setAccessToken(response.accessToken)
                // An empty or missing refresh token in the response keeps the one already stored.
                if (!response.refreshToken.isNullOrEmpty()) {
                    credentials.setRefreshToken(response.refreshToken)
                }
                AuthenticationResult.AccessGranted()
            }
            response.oAuthError != null && response.oAuthError.error != null -> {
                val reason = when (response.oAuthError.error) {
                    "invalid_grant" -> AccessDeniedReason.INVALID_GRANT
                    "user_deactivated" -> AccessDeniedReason.USER_DEACTIVATED
                    else -> null
                }
                // Only the two recognized error codes clear the credentials. Any other error code
                // returns Error and keeps them for another try. For example, error "invalid_grant"
                // resets the credentials and returns AccessDenied(INVALID_GRANT).
                if (reason != null) {
                    credentials.reset()
                    AuthenticationResult.AccessDenied(reason)
                } else {
                    AuthenticationResult.Error()
                }
            }
            else -> AuthenticationResult.Error()
        }
    }

    companion object {
        private const val TAG = "Oauth2AuthenticationHandler"
    }

}
