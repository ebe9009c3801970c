/*
 * Part of the elrefen stand-in backend: the JSON-RPC methods that take the app's business events
 * (BusinessEvents.1.sendEvents under a signed-in session, sendNonAuthenticatedEvents without one,
 * params {events: [{name, version, data}]}) and its sampled stats (BusinessEvents.1.sendStats,
 * params {stats: [{type, name, value, sampleRate}]}). Each is kept, in order, so a run or test can
 * read what the app sent.
 */
package stubs.elrefen

import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArrayList

class BusinessEventEndpoints {

    /** The names of the events sent under a session, each as "account:name". */
    val authenticated: MutableList<String> = CopyOnWriteArrayList()

    /** The names of the events sent without a session. */
    val anonymous: MutableList<String> = CopyOnWriteArrayList()

    /** The stats sent, each as "type name=value". */
    val stats: MutableList<String> = CopyOnWriteArrayList()

    /** Adds the methods to [backend]. */
    fun register(backend: Backend): BusinessEventEndpoints = apply {
        backend.handle("BusinessEvents.1.sendEvents") { session, params ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            names(params.optJSONArray("events")).forEach { authenticated += "$account:$it" }
            null
        }
        backend.handle("BusinessEvents.1.sendNonAuthenticatedEvents", authenticated = false) { _, params ->
            anonymous += names(params.optJSONArray("events"))
            null
        }
        backend.handle("BusinessEvents.1.sendStats", authenticated = false) { _, params ->
            val sent = params.optJSONArray("stats") ?: throw Backend.RpcError("invalid_params", 400, "No stats")
            for (i in 0 until sent.length()) {
                val stat = sent.getJSONObject(i)
                stats += "${stat.getString("type")} ${stat.getString("name")}=${stat.get("value")}"
            }
            null
        }
    }

    private fun names(events: JSONArray?): List<String> {
        if (events == null || events.length() == 0) throw Backend.RpcError("invalid_params", 400, "No events")
        return (0 until events.length()).map { events.getJSONObject(it).getString("name") }
    }
}
