package com.elrefen.messenger.global.novum.network

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.deferred.Promise
import com.elrefen.messenger.global.novum.network.domain.LoginConfigDTO
import com.elrefen.messenger.global.novum.network.operation.LoginResponse

/** The login calls of the highway, made before any account is signed in. */
open class LoginApiClient(private val apiClient: ApiClient) {

    /**
     * Hands the page's result URL (with the authorization code) and the PKCE code verifier to the
     * backend, which answers with the account's user name and long-lived token.
     */
    open fun openIdConnectLogin(oidcResultUrl: String, codeVerifier: String): Promise<LoginResponse, ApiError, Void> =
        apiClient.sendPromiseRequest(OpenIdConnectLoginRequest(oidcResultUrl, codeVerifier))

    /** The login config of a login mode: the OpenID page to open and the start screen's links. */
    open fun getLoginConfig(mode: String, carrierId: String?, carrierCountry: String?): Promise<LoginConfigDTO, ApiError, Void> =
        apiClient.sendPromiseRequest(GetLoginConfigRequest(mode, carrierId, carrierCountry))
}

/** Its params are the login mode and, in an escalation, the carrier's id and country. */
internal class GetLoginConfigRequest(val mode: String, val carrierId: String?, val carrierCountry: String?) :
    ApiRequest<LoginConfigDTO>("LoginAuthAgent", "1", "getLoginConfig", LoginConfigDTO::class.java, false)

/** Its params are the result URL and the code verifier. */
internal class OpenIdConnectLoginRequest(val oidcResultUrl: String, val codeVerifier: String) :
    ApiRequest<LoginResponse>("LoginAuthAgent", "1", "openIdConnectLogin", LoginResponse::class.java, false)
