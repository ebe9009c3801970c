/*
 * Coordinates an assistant conversation over the direct line. It loads the conversation config to
 * initialise the direct line with a token and aura id, filters incoming responses, and sends
 * requests only when the connection monitor reports a network. Any invalid-token error from a
 * response, a send or an initial request leads to a fresh config request. start registers a
 * connectivity listener and launches the discoverability and presuggestion requests, keeping their
 * subscriptions in a shared set. stop undoes this, so the two calls are meant to be paired.
 */
package com.elrefen.assistant.data.repository

import com.annimon.stream.Optional
import com.lordalin.platform.commons.base.Either
import com.elrefen.assistant.data.mapper.toAssistantConversationConfig
import com.elrefen.assistant.data.model.AssistantConversationConfig
import com.elrefen.assistant.data.model.AssistantConversationConfigError
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantDiscoverabilityResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.AssistantResponseType
import com.elrefen.assistant.data.model.AssistantStateData
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidAuraIdError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidTokenError
import com.elrefen.assistant.data.model.exceptions.AssistantNoNetworkError
import com.elrefen.assistant.data.storage.AssistantStorage
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.core.services.ConnectivityListener

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class AssistantRepository @Inject constructor(
    private val directLine: DirectLineRepository,
    private val connectionMonitor: ConnectionMonitor,
    private val assistantStorage: AssistantStorage,
    private val assistantConfigRepository: AssistantConversationConfigRepository,
    private val discoverabilityRepository: DiscoverabilityRepository,
    private val preSuggestionsRepository: PreSuggestionsRepository
) {

    /**
     * Holds only the initial-request subscriptions made in start; stop clears it, which drops any
     * of those requests still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * On success the direct line is re-initialised only when the new aura id differs from
     * oldAuraId; with the default null, any non-null id re-initialises it. On failure it is
     * initialised with placeholder values and the original error is passed on unchanged.
     */
    open fun requestConversationConfig(forceRefresh: Boolean = false, oldAuraId: String? = null): Promise<Unit, AssistantConversationConfigError, Unit> =
        assistantConfigRepository.execute(forceRefresh).filter(scheduler = PromiseScheduler.Executor.Immediate,
            done = { config ->
                if(oldAuraId != config.auraId) {
                    directLine.init(config.token, config.auraId)
                } else {
                    Logger.e("AssistantRepository", "New Aura ID is the same than old one.")
                }
            },
            fail = {
                directLine.init("INVALID", "INVALID")
                it
            })

    open fun getConversationConfig(): AssistantConversationConfig? = assistantStorage.assistantConversationConfig?.toAssistantConversationConfig()
    /**
     * With no recorded request this falls back to an empty MessageRequest, so callers never get
     * null.
     */
    open fun getLastRequest(): AssistantRequest = directLine.lastRequest.orElse(MessageRequest()) as AssistantRequest
    open fun getLastResponse(): Optional<AssistantConversationResponse> = directLine.lastResponse
    open fun getPendingRequest(): Optional<String> = assistantStorage.pendingRequest

    open fun responses(): Observable<Either<AssistantError, AssistantConversationResponse>> {
        return directLine.assistantResponses
            .doOnNext { either ->
                either.run(
                        { error ->
                            val errorBase = error.assistantErrorBase
                            // An invalid token only needs a normal refresh, while an invalid aura
                            // id forces a refresh and passes the old id so an unchanged id is
                            // detected.
                            if (errorBase is AssistantInvalidTokenError)
                                requestConversationConfig()
                            if (errorBase is AssistantInvalidAuraIdError)
                                requestConversationConfig(true, errorBase.oldAuraId)
                        },
                        { response ->
                            // Suggestions for the initial and discoverability screens are kept for them.
                            if (response is AssistantDiscoverabilityResponse) discoverabilityRepository.saveAndSendDiscoverability(response)
                            // Presuggestion responses are stored and forwarded here, then removed
                            // from the stream by the filter below.
                            if (response is AssistantConversationResponse && response.type == AssistantResponseType.PRESUGGESTIONS)
                                preSuggestionsRepository.saveAndSendPreSuggestions(response)
                        }
                )
            }
            .filter {
                // Errors always pass; a response passes only if it is a non-presuggestion
                // conversation response, so discoverability responses never reach subscribers and
                // the cast in the map below holds.
                it.fold(
                        { true },
                        { it is AssistantConversationResponse && it.type != AssistantResponseType.PRESUGGESTIONS }
                )
            }
            .map { it.fold({ error -> Either.left<AssistantError, AssistantConversationResponse>(error) }, { response -> Either.right<AssistantError, AssistantConversationResponse>((response as AssistantConversationResponse)) }) }
    }

    open fun sendRequest(request: AssistantRequest): Completable {
        // When offline, the request is recorded as the last request so the connectivity listener
        // can retry it later, and the Completable fails without contacting the direct line.
        return if (!connectionMonitor.isConnected) {
            directLine.setLastRequest(request)
            Completable.error(AssistantError(AssistantNoNetworkError()))
        } else {
            // An invalid-token failure starts a config refresh as a side effect, but the error
            // still reaches the subscriber.
            directLine.sendRequest(request)
                .doOnError { (it as? AssistantError)?.let { assistantError -> if (assistantError.assistantErrorBase is AssistantInvalidTokenError) requestConversationConfig() } }
        }
    }

    /**
     * Clears both the direct line's last request and the stored pending request, so neither can be
     * retried afterwards.
     */
    open fun cancelLastRequest() {
        directLine.cancelLastRequest()
        assistantStorage.resetPendingRequest()
    }

    open fun resetLastResponse() = directLine.resetLastResponse()
    open fun resetPendingRequest() = assistantStorage.resetPendingRequest()
    open fun restore() = directLine.restore()
    open fun setAssistantPreviousState(state: AssistantStateData) = assistantStorage.setAssistantPreviousState(state)
    open fun setPendingRequest(pendingRequest: String) = assistantStorage.setPendingRequest(pendingRequest)

    /**
     * On reconnect only a last request of type MessageRequest is passed to sendRequest; the empty
     * fallback from getLastRequest also matches that type.
     */
    private val connectivityListener: ConnectivityListener = ConnectivityListener { isConnected ->
        if (isConnected) {
            getLastRequest()
                .takeIf { it is MessageRequest }
                ?.let { sendRequest(it) }
        }
    }

    /**
     * The direct line is started before the listener is registered. The initial requests ignore
     * every failure except an invalid token, which triggers a config refresh.
     */
    open fun start(initialRequestsEnabled: Boolean) {
        directLine.start()
        connectionMonitor.addConnectivityListener(connectivityListener)
        if (initialRequestsEnabled) {
            disposables.add(
                discoverabilityRepository
                    .requestDiscoverabilityConfig()
                    .subscribe({}, { (it as? AssistantError)?.let { assistantError -> if (assistantError.assistantErrorBase is AssistantInvalidTokenError) requestConversationConfig() } })
            )
            disposables.add(preSuggestionsRepository
                .requestPreSuggestions()
                .subscribe({}, { (it as? AssistantError)?.let { assistantError -> if (assistantError.assistantErrorBase is AssistantInvalidTokenError) requestConversationConfig() } })
            )
        }
    }

    /**
     * Reverses start and also resets the assistant storage.
     */
    open fun stop() {
        directLine.stop()
        assistantStorage.reset()
        connectionMonitor.removeConnectivityListener(connectivityListener)
        disposables.clear()
    }

    open fun create() = directLine.create()

    companion object
}
