// Stand-in backend of the elrefen app, for tests and local runs on 127.0.0.1 only. It speaks what
// the app's API client speaks: JSON-RPC 2.0 over the "highway" web socket (wss://<host>/highway)
// and the OAuth token endpoint (https://<host>/token), over TLS with a certificate made at start.
// Sign-in is a plain stand-in: only the accounts the run gives are accepted.
// - setContext opens a session, for the account whose access token it carries, if any;
// - an authenticated method called with no token or an expired one closes the socket, so the app
//   gets a token at /token with its refresh token and calls again;
// - updateCapability turns on response headers and config listening for the session; config
//   values are pushed when they change;
// - the numbering agent normalizes raw phone numbers to E.164;
// - server events (appEvents.2) go to the sessions that registered for them;
// - later parts add their methods with handle().
package stubs.elrefen

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Backend(private val clock: () -> Long = System::currentTimeMillis) {

    /** An account the backend accepts, with the refresh token it signed in with. */
    class Account(val userId: String, var refreshToken: String, var deactivated: Boolean = false)

    /** One open highway connection: its socket, and once set, its account and capabilities. */
    class Session(val id: String, internal val socket: WebSocket) {
        @Volatile var userId: String? = null
        @Volatile var accessToken: String? = null
        val capabilities: MutableMap<String, JSONObject> = ConcurrentHashMap()
    }

    /** A method's answer: a JSON result, or an error with its HTTP code. */
    class RpcError(val error: String, val httpCode: Int, message: String) : Exception(message)

    private class Token(val userId: String, val expiresAt: Long)

    private class Method(val authenticated: Boolean, val handler: (Session, JSONObject) -> Any?)

    private val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1")
        .addSubjectAlternativeName("localhost").build()
    private val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
    private val server = MockWebServer()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val methods = ConcurrentHashMap<String, Method>()
    private val config = ConcurrentHashMap<String, Pair<Int, Any?>>()
    val sessions: MutableList<Session> = CopyOnWriteArrayList()
    /** The methods called, in order, as "api.version.operation". */
    val calls: MutableList<String> = CopyOnWriteArrayList()
    /** The OpenID Connect login page and code exchange. */
    val openIdLogin by lazy { OpenIdLogin(this) }

    /** How long an access token lasts. */
    @Volatile var accessTokenLifetimeMillis = 3_600_000L

    /** The numbering agent's version, and the country code that local numbers get. */
    @Volatile var numberingVersion = 1
    @Volatile var numberingCountryCode = "49"

    init {
        handle("Highway.1.setContext", authenticated = false) { session, params -> setContext(session, params) }
        handle("Highway.1.updateCapability", authenticated = false) { session, params -> updateCapability(session, params) }
        handle("NumberingAgent.1.getCurrentVersion") { _, _ -> JSONObject().put("version", numberingVersion) }
        handle("NumberingAgent.1.getPhoneNumbersByRawsForCurrentUser") { _, params ->
            val numbers = JSONObject()
            val raws = params.getJSONArray("rawNumbers")
            for (i in 0 until raws.length()) {
                numbers.put(raws.getString(i), JSONObject().put("normalizedNumber", normalize(raws.getString(i))))
            }
            numbers
        }
    }

    /** E.164 form of a dialled number: "00" and "+" keep their country code, "0" takes the user's. */
    private fun normalize(raw: String): String {
        val digits = raw.filter { it.isDigit() }
        return "+" + when {
            raw.trim().startsWith("+") -> digits
            digits.startsWith("00") -> digits.substring(2)
            digits.startsWith("0") -> numberingCountryCode + digits.substring(1)
            else -> numberingCountryCode + digits
        }
    }

    /** Accepts the account from now on; it signs in with refreshToken. */
    fun account(userId: String, refreshToken: String): Account =
        Account(userId, refreshToken).also { accounts[userId] = it }

    /** Answers method (api.version.operation) with handler's result; throw RpcError to fail. */
    fun handle(method: String, authenticated: Boolean = true, handler: (Session, JSONObject) -> Any?) {
        methods[method] = Method(authenticated, handler)
    }

    /** Sets a config value; sessions listening to the tag are told at once. */
    fun setConfig(tag: String, value: Any?) {
        val version = (config[tag]?.first ?: 0) + 1
        config[tag] = version to value
        sessions.filter { it.capabilities["configListener.1"]?.has(tag) == true }
            .forEach { pushConfig(it, listOf(tag)) }
    }

    /** Tells the account's open sessions that their session information changed. */
    fun changeSessionInfo(userId: String) {
        sessions.filter { it.userId == userId && it.capabilities.containsKey("responseHeaders.1") }.forEach {
            it.socket.send(JSONObject().put("jsonrpc", "2.0").put("method", "responseHeaders.1")
                .put("headers", JSONObject().put("X-Elrefen-State", "info=session_info_changed")).toString())
        }
    }

    /** The ids of the server calls the app answered. */
    val answered: MutableList<Long> = CopyOnWriteArrayList()
    private val nextCallId = java.util.concurrent.atomic.AtomicLong()

    /** Sends a server event to the account's sessions that take events; each has its own call id. */
    fun pushAppEvent(userId: String, type: String, uuid: String, payload: JSONObject) {
        sessions.filter { it.userId == userId && it.capabilities.containsKey("appEvents.2") }.forEach {
            it.socket.send(JSONObject().put("jsonrpc", "2.0").put("method", "appEvents.2")
                .put("id", nextCallId.incrementAndGet()).put("params", JSONObject().put("type", type).put("uuid", uuid)
                .put("timestamp", clock() / 1000).put("payload", payload)).toString())
        }
    }

    /** Closes the session's highway socket, as a backend going away does. */
    fun drop(session: Session) {
        session.socket.close(CLOSE_GOING_AWAY, "going away")
    }

    /** Expires every access token given so far. */
    fun expireAccessTokens() {
        accessTokens.replaceAll { _, token -> Token(token.userId, 0) }
    }

    /** Starts on 127.0.0.1; 0 picks a free port. */
    fun start(port: Int = 0): Backend {
        server.useHttps(serverCertificates.sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() = server.shutdown()

    /** host:port, the endpoint domain the app is pointed at. */
    val domain: String
        get() = "127.0.0.1:${server.port}"

    /** A client that trusts the backend's certificate. */
    fun trustingClient(builder: OkHttpClient.Builder = OkHttpClient.Builder()): OkHttpClient {
        val trusted = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
        return builder.sslSocketFactory(trusted.sslSocketFactory(), trusted.trustManager).build()
    }

    private fun route(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
        "/highway" -> MockResponse().withWebSocketUpgrade(HighwayListener())
        "/token" -> if (request.method == "POST") token(form(request.body.readUtf8())) else MockResponse().setResponseCode(405)
        else -> pages.firstNotNullOfOrNull { it(request) } ?: openIdLogin.page(request) ?: MockResponse().setResponseCode(404)
    }

    /** Other pages the backend serves (web pages...): each answers its own requests, null for the others. */
    val pages = mutableListOf<(RecordedRequest) -> MockResponse?>()

    /** Whether [token] is an access token this backend issued and that has not expired. */
    fun isValidAccessToken(token: String?) = validToken(token) != null

    /** The user an access token was issued to. */
    fun userOf(token: String): String = accessTokens.getValue(token).userId

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun token(form: Map<String, String>): MockResponse {
        if (form["grant_type"] != "refresh_token") return oauthError("unsupported_grant_type")
        val account = accounts.values.firstOrNull { it.refreshToken == form["refresh_token"] }
            ?: return oauthError("invalid_grant")
        if (account.deactivated) return oauthError("user_deactivated")
        account.refreshToken = "refresh-" + UUID.randomUUID()
        val accessToken = "access-" + UUID.randomUUID()
        accessTokens[accessToken] = Token(account.userId, clock() + accessTokenLifetimeMillis)
        return MockResponse().setHeader("Content-Type", "application/json").setBody(
            JSONObject().put("access_token", accessToken).put("refresh_token", account.refreshToken)
                .put("token_type", "bearer").put("expires_in", accessTokenLifetimeMillis / 1000).toString()
        )
    }

    private fun oauthError(error: String) = MockResponse().setResponseCode(400)
        .setHeader("Content-Type", "application/json").setBody(JSONObject().put("error", error).toString())

    private fun validToken(token: String?): Token? =
        token?.let { accessTokens[it] }?.takeIf { it.expiresAt > clock() }

    private fun setContext(session: Session, params: JSONObject): Any {
        val token = params.optString("accessToken").takeIf { params.has("accessToken") && !params.isNull("accessToken") }
        if (token != null && validToken(token) == null) throw RpcError("unauthorized", 401, "Unknown or expired access token")
        session.accessToken = token
        session.userId = token?.let { accessTokens[it]?.userId }
        return JSONObject().put("sessionId", session.id)
    }

    private fun updateCapability(session: Session, params: JSONObject): Any? {
        val capability = params.getString("requestId")
        val options = params.optJSONObject("options") ?: JSONObject()
        session.capabilities[capability] = if (capability == "configListener.1") options else options
        if (capability == "configListener.1") {
            pushConfig(session, options.keys().asSequence().filter { tag ->
                config[tag]?.first?.toString() != options.optString(tag)
            }.toList())
        }
        return null
    }

    private fun pushConfig(session: Session, tags: List<String>) {
        val known = tags.filter { config.containsKey(it) }
        if (known.isEmpty()) return
        val values = JSONObject()
        known.forEach { tag ->
            val (version, value) = config.getValue(tag)
            values.put(tag, JSONObject().put("version", version.toString()).put("value", value ?: JSONObject.NULL))
            session.capabilities["configListener.1"]?.put(tag, version.toString())
        }
        session.socket.send(JSONObject().put("jsonrpc", "2.0").put("method", "configListener.1")
            .put("params", JSONObject().put("tags", values)).toString())
    }

    private inner class HighwayListener : WebSocketListener() {
        private var session: Session? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            session = Session(UUID.randomUUID().toString(), webSocket).also { sessions.add(it) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val session = session ?: return
            val call = JSONObject(text)
            if (!call.has("method")) {
                if (call.has("id")) answered.add(call.getLong("id"))
                return
            }
            val id = call.opt("id")
            val name = call.getString("method")
            calls.add(name)
            val answer = JSONObject().put("jsonrpc", "2.0").put("id", id)
            val method = methods[name]
            try {
                when {
                    method == null -> throw RpcError("method_not_found", 404, "No method $name")
                    method.authenticated && validToken(session.accessToken) == null -> {
                        webSocket.close(CLOSE_TOKEN_EXPIRED, "access token expired")
                        return
                    }
                }
                answer.put("result", method!!.handler(session, call.optJSONObject("params") ?: JSONObject()) ?: JSONObject.NULL)
            } catch (e: RpcError) {
                answer.put("error", JSONObject().put("error", e.error).put("message", e.message).put("httpCode", e.httpCode))
            }
            webSocket.send(answer.toString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sessions.remove(session)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sessions.remove(session)
        }
    }

    companion object {
        const val CLOSE_TOKEN_EXPIRED = 4001
        const val CLOSE_GOING_AWAY = 1001

        /** Starts the backend on 127.0.0.1 (port from the first argument, else any free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend().start(args.firstOrNull()?.toInt() ?: 0).also { AccountEndpoints().register(it) }
            println("elrefen stand-in backend on ${backend.domain}")
        }
    }
}
