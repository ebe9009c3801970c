/*
 * Wires a complete API client over a local Backend and signs it in before any test uses it. The
 * init block builds the highway's capability chain in this order: connection, context, headers,
 * the test's extras, then requests. It puts the highway and an OAuth handler behind
 * ApiRequestSender and wraps that in ApiClient. Sign-in runs on its own thread and must succeed
 * before the client is initialized and the process lifecycle is moved to started. Tests then build
 * their own graphs from client, json, storage and tweaks, and must call close afterwards.
 */
package com.elrefen.econsent

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.annimon.stream.Optional
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.config.Device
import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.apiclient.core.context.ApiContextProvider
import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper
import com.elrefen.apiclient.core.highway.Capabilities
import com.elrefen.apiclient.core.highway.capabilities.Capability
import com.elrefen.apiclient.core.highway.capabilities.Connection
import com.elrefen.apiclient.core.highway.capabilities.ConnectionBackOffController
import com.elrefen.apiclient.core.highway.capabilities.Headers
import com.elrefen.apiclient.core.highway.capabilities.Requests
import com.elrefen.apiclient.core.highway.capabilities.SetContext
import com.elrefen.apiclient.core.highway.capabilities.Sleeper
import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper
import com.elrefen.apiclient.core.monitor.ApiHealthMonitor
import com.elrefen.apiclient.core.monitor.Watchdog
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.apiclient.core.requestsender.ApiRequestSenderLock
import com.elrefen.apiclient.core.requestsender.auth.Oauth2AuthenticationHandler
import com.elrefen.apiclient.core.requestsender.auth.Oauth2Client
import com.elrefen.apiclient.core.requestsender.headeranalyzer.SessionInfoChangedResponseAnalyzer
import com.elrefen.apiclient.core.requestsender.headeranalyzer.WatchdogHeaderResponseAnalyzer
import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper
import com.elrefen.base.Base
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.auth.AccessTokenAvailable
import com.elrefen.commons.auth.AccessTokenState
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.random.RandomWindowTimeGenerator
import com.elrefen.commons.security.SecureRandomWrapper
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertTrue
import shared.EmptyResult
import stubs.elrefen.AccountConfigEndpoints
import stubs.elrefen.Backend
import java.security.SecureRandom

/**
 * The app's API client, wired as the app's graph wires it, signed in as "anna" on the stand-in
 * backend, whose consent, session, maintenance, update and rating methods answer from [data].
 */
class SignedInApi(
    data: JSONObject,
    /** Capabilities a test adds to the app's highway, after its headers. */
    extra: SignedInApi.(ApiHighwaySocketWrapper) -> List<Capability> = { emptyList() },
    adapters: (Moshi.Builder) -> Unit = {}
) {
    // Supplies the app context, dispatcher, deferred factory and monitor used throughout the graph
    // below.
    val base = Base()
    // Started at construction, so every field after it can use its domain.
    val backend = Backend().start()
    // Registers the account-config endpoints that answer from data. Tests can change their answers
    // later with set, as the maintenance test does.
    val endpoints = AccountConfigEndpoints(data).register(backend)
    /** Empty results, and the types [adapters] registers, decode as the app's type adapters decode them. */
    val json = MoshiJson(Moshi.Builder().add(EmptyResult::class.java, EmptyMoshiAdapter { EmptyResult }).also(adapters).add(KotlinJsonAdapterFactory()).build())
    // A lifecycle owner whose registry is driven by hand. It stays in its initial state until init
    // sends ON_START.
    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    /** The app's process: started, so the client stays connected. */
    val owner = Owner()
    // Exposes the hand-driven registry as the process lifecycle, so the connection capability sees
    // the state init sets.
    val lifecycle = object : LifecycleProvider() {
        override val processLifecycle: Lifecycle get() = owner.registry
    }
    // Assigned once in init, after everything it depends on has been built.
    val client: ApiClient

    /** The signed-in user's tokens, kept in memory. */
    class MemoryCredentials(private var refresh: String?) : Credentials {
        /**
         * Starts empty: only the refresh token is known until setAccessToken is called.
         */
        private var access: String? = null
        /**
         * BehaviorSubject replays the latest state to new subscribers. Nothing is emitted before
         * the first setAccessToken, and resetAccessToken emits nothing.
         */
        private val states = BehaviorSubject.create<AccessTokenState>()
        override fun accessTokenState(): Observable<AccessTokenState> = states
        override fun getAccessToken(): Optional<String> = Optional.ofNullable(access)
        override fun getRefreshToken(): Optional<String> = Optional.ofNullable(refresh)
        override fun setAccessToken(accessToken: String) {
            access = accessToken
            states.onNext(AccessTokenAvailable(accessToken))
        }
        /**
         * Keeps a renewed refresh token, so later renewals use the newest one.
         */
        override fun setRefreshToken(refreshToken: String) { refresh = refreshToken }
        override fun setUserName(userName: String) {}
        override fun resetAccessToken() { access = null }
        /**
         * True while a refresh token is held. reset clears it and turns this false.
         */
        override fun canLogin(): Boolean = refresh != null
        override fun reset() { access = null; refresh = null }
    }

    // The same refresh token that init registers for the account with backend.account.
    val credentials = MemoryCredentials("refresh-anna")

    init {
        // Creates the account on the backend before any client exists to sign in with it.
        backend.account("anna", "refresh-anna")
        // Both endpoints point at the backend's domain: the highway socket over wss and the OAuth
        // token exchange over https.
        val config = object : EndpointConfig {
            override fun getApiHighwayEndpoint() = "wss://${backend.domain}/highway"
            override fun getOauthEndpoint() = "https://${backend.domain}/token"
        }
        // The backend's own HTTP client, shared by the socket and the OAuth client.
        val http = backend.trustingClient()
        val socket = ApiHighwaySocketWrapper(http, config)
        // Always reports the network as up and ignores listeners, so no connectivity change ever
        // reaches the connection.
        val connected = object : ConnectionMonitor {
            override fun isConnected() = true
            override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
            override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
        }
        // Returns at once, so the connection back-off retries without waiting.
        val noWait = object : Sleeper() {
            override fun sleep(retryCount: Int) {}
        }
        // One Headers instance serves both as a highway capability and as an argument to the
        // request sender.
        val headers = Headers(json)
        // Requests is added last, so every capability before it, including the test's extras, sits
        // ahead of it in the chain.
        val capabilities = Capabilities().apply {
            add(Connection(base.dispatcher, lifecycle, connected, ConnectionBackOffController(base.dispatcher, noWait), { false }, CancellableScope(Dispatchers.IO)))
            // The context sent to the backend: app name, version and a fixed device description.
            add(SetContext(credentials, ApiContextProvider({ "elrefen" }, { "1.0" }, Device("xhdpi", "install-1", "robolectric", "robolectric", "robolectric", "android", "15"))))
            add(headers)
            addAll(extra(socket))
            // Maps requests with ids from RequestIdProvider, sends them over the socket and
            // decodes responses, reporting through base.monitor.
            add(Requests(ApiRequestMapper(RequestIdProvider(), json), socket, ApiResponseMapper(json), base.monitor))
        }
        // Joins the socket's states, mapped to events, to the capability chain.
        val highway = ApiHighway(socket, base.deferredFactory, SocketStateToApiHighwayEventMapper(json), capabilities)
        // The watchdog picks its timing from random windows drawn from a SecureRandom source, and
        // reads watchdog headers from responses.
        val health = ApiHealthMonitor(Watchdog(RandomWindowTimeGenerator(SecureRandomWrapper(SecureRandom())), TimeProvider(), WatchdogHeaderResponseAnalyzer()))
        val sender = ApiRequestSender(
            SessionInfoChangedResponseAnalyzer(base.dispatcher, TimeProvider()), health, ApiRequestSenderLock(),
            base.dispatcher, Oauth2AuthenticationHandler(Oauth2Client(http, config), credentials), credentials,
            base.deferredFactory, highway, headers
        )
        // The error listener does nothing. Retries run through the promise-based and suspending
        // back-off dispatchers.
        client = ApiClient(sender, base.dispatcher, PromiseBackOffDispatcher(base.dispatcher, base.deferredFactory),
            { _, _ -> }, SuspendingBackOffDispatcher(), Dispatchers.IO)
        var signedIn = false
        // authenticateIfNeeded blocks, so it runs on its own thread. join makes the constructor
        // wait, and signedIn is read only after that.
        Thread { signedIn = client.authenticateIfNeeded() }.apply { start(); join() }
        assertTrue(signedIn)
        // The client starts only after sign-in has succeeded.
        client.init()
        // Moved to started last, once the client is built, signed in and initialized.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /** A key-value storage over the app's shared preferences [name]. */
    fun storage(name: String) = SharedPreferencesKeyValueStorage(
        base.deferredFactory, json, base.app.getSharedPreferences(name, Context.MODE_PRIVATE), base.dispatcher
    )

    /** The developer tweaks, none set. */
    fun tweaks(): TweakRepository {
        // The same preferences back both the tweak storage and the repository. The anonymous
        // dispatcher drops every change notice.
        val preferences = base.app.getSharedPreferences("tweaks", Context.MODE_PRIVATE)
        return TweakRepository(SharedPreferencesBasedTweakStorage(preferences, base.deferredFactory), preferences,
            object : TweakStatusDispatcher {
                override fun notifyChange(tweakChange: TweakChange) = Unit
            })
    }

    fun close() {
        // Disconnects the client first, then stops the backend it was talking to.
        client.disconnect()
        backend.shutdown()
    }
}
