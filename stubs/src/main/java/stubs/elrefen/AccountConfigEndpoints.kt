/*
 * Part of the elrefen stand-in backend: the JSON-RPC methods for the 4th-platform token, the
 * sessions of the user's other devices, maintenance info, app update info, the app rating and the
 * eSIM check of a device model, and the 4th platform's own REST endpoints. Answers are computed
 * from the run's data and what the app sends; nothing is canned. Data keys used (all optional):
 * - "sessions": {account: [{id, name, lastActiveTimestamp, location, deviceKind, isActive}]}
 * - "maintenance", "maintenanceAuthenticated": {general: {...}, sections: {name: {...}}}
 * - "appUpdate": {latestVersionCode, minimumVersionCode, url}
 * - "appRating": {minStatusEvents, threshold, positiveRatingUrl, negativeRatingUrl}
 * - "esimAllowedModels": [model] (the device models the server allows eSIMs on)
 * - "fourthPlatformUserIds": {account: userId} (default "4p-" + account)
 * register() adds the methods to the backend; startFourthPlatform() starts the 4th platform.
 */
package stubs.elrefen

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.util.UUID

class AccountConfigEndpoints(private val data: JSONObject) {

    /** The 4th-platform tokens handed out, with the user id each one stands for. */
    private val tokens = mutableMapOf<String, String>()
    private val ratedAccounts = mutableMapOf<String, Int>()

    /** What the 4th platform received: user id to the bodies posted, by path. */
    val fourthPlatformPosts = mutableMapOf<String, MutableList<Pair<String, String>>>()

    /** JSON-RPC methods this part answers: name to (params, signed-in account or null) -> result. */
    val methods: Map<String, (JSONObject, String?) -> Any?> = mapOf(
        "LoginAuthAgent.1.get4PToken" to { _, account -> issueToken(signedIn(account)) },
        "Auth.3.getOtherSessions" to { _, account -> JSONObject().put("sessions", sessionsOf(signedIn(account))) },
        "Auth.3.closeOtherSessions" to { params, account -> closeSessions(signedIn(account), params.getJSONArray("ids")) },
        "Maintenance.1.getMaintenanceConfig" to { _, _ -> data.opt("maintenance") },
        "Maintenance.1.getMaintenanceConfigAuthenticated" to { _, account ->
            signedIn(account)
            data.opt("maintenanceAuthenticated") ?: data.opt("maintenance")
        },
        "AppUpdate.1.getAppUpdateInfo" to { _, _ -> data.optJSONObject("appUpdate") },
        "Esim.1.isDeviceAllowed" to { params, _ ->
            val models = data.optJSONArray("esimAllowedModels") ?: JSONArray()
            (0 until models.length()).any { models.getString(it) == params.getString("model") }
        },
        "AppRating.1.shouldDisplayAppRating" to { params, account -> shouldDisplayAppRating(signedIn(account), params) },
        "AppRating.1.sendAppRating" to { params, account ->
            ratedAccounts[signedIn(account)] = params.getInt("rating")
            params.optString("triggerEvent").ifEmpty { "rating" }
        },
    )

    private val unauthenticatedMethods = setOf("Maintenance.1.getMaintenanceConfig", "AppUpdate.1.getAppUpdateInfo", "Esim.1.isDeviceAllowed")

    /** Adds these methods to [backend]; the signed-in account is the session's user. */
    fun register(backend: Backend): AccountConfigEndpoints = apply {
        methods.forEach { (name, method) ->
            backend.handle(name, authenticated = name !in unauthenticatedMethods) { session, params -> method(params, session.userId) }
        }
    }

    private fun signedIn(account: String?) = account ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")

    private val fourthPlatform = MockWebServer()

    /** Starts the 4th platform's REST endpoints on 127.0.0.1; returns its base url. */
    fun startFourthPlatform(): String {
        fourthPlatform.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath ?: "/"
                if (request.method != "POST") return MockResponse().setResponseCode(405)
                val (code, body) = fourthPlatformPost(path, request.getHeader("Authorization"), request.body.readUtf8())
                return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        fourthPlatform.start(InetAddress.getByName("127.0.0.1"), 0)
        return fourthPlatform.url("/").toString()
    }

    fun shutdownFourthPlatform() = fourthPlatform.shutdown()

    /** Replaces a part of the data, as an operator would on the real backend (e.g. "maintenance"). */
    fun set(key: String, value: Any?) {
        data.put(key, value)
    }

    /** Ends every 4th-platform token, so the app must ask for new ones. */
    fun expireFourthPlatformTokens() = synchronized(tokens) { tokens.clear() }

    private fun issueToken(account: String): JSONObject {
        val userId = data.optJSONObject("fourthPlatformUserIds")?.optString(account)?.ifEmpty { null } ?: "4p-$account"
        val token = UUID.randomUUID().toString()
        synchronized(tokens) { tokens[token] = userId }
        return JSONObject().put("accessToken4P", token).put("userId4P", userId)
    }

    private fun sessionsOf(account: String): JSONArray =
        data.optJSONObject("sessions")?.optJSONArray(account) ?: JSONArray()

    /** Closes the sessions; the call has no result. */
    private fun closeSessions(account: String, ids: JSONArray): Any? {
        val closing = (0 until ids.length()).map { ids.getString(it) }.toSet()
        val sessions = sessionsOf(account)
        val kept = JSONArray()
        for (i in 0 until sessions.length()) {
            val session = sessions.getJSONObject(i)
            if (session.getString("id") !in closing) kept.put(session)
        }
        val all = data.optJSONObject("sessions") ?: JSONObject().also { data.put("sessions", it) }
        all.put(account, kept)
        return null
    }

    /**
     * Due once the device has reported at least minStatusEvents account events and the account
     * has not rated the app yet.
     */
    private fun shouldDisplayAppRating(account: String, params: JSONObject): JSONObject {
        val config = data.optJSONObject("appRating") ?: JSONObject()
        val events = params.optJSONObject("statusEvents")?.optJSONArray("statusEvents") ?: JSONArray()
        val due = account !in ratedAccounts && events.length() >= config.optInt("minStatusEvents", 1)
        val result = JSONObject()
            .put("shouldShow", due)
            .put("threshold", config.optInt("threshold", 0))
            .put("positiveRatingUrl", config.opt("positiveRatingUrl"))
            .put("negativeRatingUrl", config.opt("negativeRatingUrl"))
        if (events.length() > 0) result.put("originEvent", events.getJSONObject(events.length() - 1).opt("reason"))
        return result
    }

    /**
     * A POST to the 4th platform: 401 without a valid token; otherwise the body is kept for the
     * token's user and the answer counts what that user has sent to [path].
     */
    fun fourthPlatformPost(path: String, authorization: String?, body: String): Pair<Int, String> {
        val userId = synchronized(tokens) { tokens[authorization?.removePrefix("Bearer ")] }
            ?: return 401 to JSONObject().put("code", "UNAUTHENTICATED").put("message", "invalid token").toString()
        val posts = synchronized(fourthPlatformPosts) {
            fourthPlatformPosts.getOrPut(userId) { mutableListOf() }.apply { add(path to body) }.count { it.first == path }
        }
        return 200 to JSONObject().put("userId", userId).put("received", posts).toString()
    }
}
