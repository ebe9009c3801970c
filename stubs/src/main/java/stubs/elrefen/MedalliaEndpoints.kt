/*
 * Part of the elrefen stand-in backend: the JSON-RPC method that hands the signed-in user's
 * Medallia config to the app. The answer is built from the run's data and the backend's clock;
 * nothing is canned. Data key used (optional):
 * - "medallia": {isEnabled (default true), validForMillis (default one day), userId (default
 *   "md-" + account), trackingMappings: [{trackingInfo: {screenName, trackingEvent}, customParameters: {name: value}}]}
 * register() adds the method to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger

class MedalliaEndpoints(private val data: JSONObject, private val clock: () -> Long = System::currentTimeMillis) {

    /** How many times the config was asked for. */
    val fetches = AtomicInteger()

    fun register(backend: Backend): MedalliaEndpoints = apply {
        backend.handle("MedalliaAgent.2.getConfig") { session, _ ->
            config(session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in"))
        }
    }

    private fun config(account: String): JSONObject {
        fetches.incrementAndGet()
        val medallia = data.optJSONObject("medallia") ?: JSONObject()
        val expiration = Instant.ofEpochMilli(clock() + medallia.optLong("validForMillis", 86_400_000L))
        return JSONObject()
            .put("isEnabled", medallia.optBoolean("isEnabled", true))
            .put("expirationDate", expiration.toString())
            .put("medalliaConfig", JSONObject()
                .put("userId", medallia.optString("userId").ifEmpty { "md-$account" })
                .put("trackingMappings", medallia.optJSONArray("trackingMappings") ?: JSONArray()))
    }
}
