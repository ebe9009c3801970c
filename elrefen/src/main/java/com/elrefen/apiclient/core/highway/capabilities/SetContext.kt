/*
 * Sends a set-context request over the highway, carrying the current context and access token. It
 * does this whenever the token becomes available or is logged out, and after each connection that
 * still lacks its handshake. In the handshake case it also registers the response-headers
 * capability once the set-context promise settles, whether it resolved or failed.
 */
package com.elrefen.apiclient.core.highway.capabilities

import shared.SetContextResponse

import com.elrefen.apiclient.core.context.ApiContextProvider
import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.apiclient.core.highway.requests.SetContextApiRequest
import com.elrefen.apiclient.core.highway.requests.UpdateCapabilityApiRequest
import com.elrefen.apiclient.core.requestsender.ApiError
import OKL.AccessTokenLoggedOut
import com.elrefen.commons.auth.AccessTokenAvailable
import com.elrefen.commons.auth.Credentials
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.always

import io.reactivex.Observable
import io.reactivex.disposables.Disposables

internal class SetContext(
        private val credentials: Credentials,
        private val contextProvider: ApiContextProvider
) : Capability {

    private var eventSubscription = Disposables.empty()
    private var tokenSubscription = Disposables.empty()

    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        // Each available or logged-out token state triggers a fresh set-context send, and other
        // states are ignored. The returned promise is not used here.
        tokenSubscription = credentials
                .accessTokenState()
                .filter { it is AccessTokenAvailable || it is AccessTokenLoggedOut }
                .subscribe {
                    sendSetContext(apiHighway)
                }

        eventSubscription = observable
                .filter { it is ConnectionState && it.step == Step.CONNECTED_WITHOUT_HANDSHAKE }
                .subscribe {
                    // Capability registration follows the set-context outcome either way, so it is
                    // sent even when the context request fails.
                    sendSetContext(apiHighway)
                            .always(PromiseScheduler.Executor.Immediate) { _, _, _ -> registerCapabilities(apiHighway) }
                }
    }

    private fun registerCapabilities(apiHighway: ApiHighway) {
        apiHighway.sendPromiseRequest(
                UpdateCapabilityApiRequest(
                        "responseHeaders.1",
                        mapOf("headers" to listOf("X-Elrefen-FlowControl", "X-Elrefen-State"))
                )
        )
    }

    private fun sendSetContext(apiHighway: ApiHighway): Promise<SetContextResponse, ApiError, Void> {
        // Context and token are read on every send, so a resend picks up current values. The token
        // is null when none is present.
        val context = contextProvider.get()
        val token = credentials.accessToken.orElse(null)
        return apiHighway.sendPromiseRequestDuringHandshake(SetContextApiRequest(context, token))
    }
}
