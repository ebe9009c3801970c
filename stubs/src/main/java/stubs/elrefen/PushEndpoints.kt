/*
 * Part of the elrefen stand-in backend: the push subscription methods. PushNotifications.1.subscribe
 * (signed-in session) and subscribeNonAuthenticated (no session) take params
 * {input: {application, eventTypes, registrationId}} and answer {eventTypes}; unsubscribe ends the
 * session's account's subscriptions. Subscriptions are kept by push token, with the account they
 * belong to (null: a logged-out device). [busyFor] makes the next subscriptions without a session
 * fail as an overloaded backend does, so a run can see the app try again.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class PushEndpoints {

    class Subscription(val account: String?, val application: String, val eventTypes: List<String>)

    /** Push token to its subscription. */
    val subscriptions: MutableMap<String, Subscription> = ConcurrentHashMap()

    /** Each subscription call, in order, as "method token". */
    val calls: MutableList<String> = CopyOnWriteArrayList()

    /** How many of the next subscriptions without a session are refused. */
    val busyFor = AtomicInteger(0)

    /** Adds the methods to [backend]. */
    fun register(backend: Backend): PushEndpoints = apply {
        backend.handle("PushNotifications.1.subscribe") { session, params ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            subscribe("subscribe", account, params)
        }
        backend.handle("PushNotifications.1.subscribeNonAuthenticated", authenticated = false) { _, params ->
            if (busyFor.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
                calls += "subscribeNonAuthenticated refused"
                throw Backend.RpcError("service_unavailable", 503, "Try again later")
            }
            subscribe("subscribeNonAuthenticated", null, params)
        }
        backend.handle("PushNotifications.1.unsubscribe") { session, _ ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            subscriptions.entries.removeIf { it.value.account == account }
            calls += "unsubscribe $account"
            null
        }
    }

    private fun subscribe(method: String, account: String?, params: JSONObject): JSONObject {
        val input = params.optJSONObject("input") ?: throw Backend.RpcError("invalid_params", 400, "No input")
        val token = input.optString("registrationId")
        val types = input.optJSONArray("eventTypes") ?: JSONArray()
        if (token.isBlank() || types.length() == 0) throw Backend.RpcError("invalid_params", 400, "No token or event types")
        val eventTypes = (0 until types.length()).map { types.getString(it) }
        subscriptions[token] = Subscription(account, input.optString("application"), eventTypes)
        calls += "$method $token"
        return JSONObject().put("eventTypes", JSONArray(eventTypes))
    }
}
