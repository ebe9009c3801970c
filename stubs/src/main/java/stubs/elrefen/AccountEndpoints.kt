/*
 * Part of the elrefen stand-in backend: the JSON-RPC methods of the PIN lock (the PIN
 * introduction seen by each account) and the start-up tasks each account is to run (the run's data
 * key `pendingTasks`: per account, the tasks with their priorities, and `refreshTimeInMinutes`).
 * Answers come from the run's data and what the app sent; nothing is canned.
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class AccountEndpoints(private val data: JSONObject = JSONObject()) {

    /** The accounts that have seen the PIN introduction. */
    val pinNfeSeen: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun register(backend: Backend): AccountEndpoints = apply {
        backend.handle("Securesessionlock.3.markNfeAsSeen") { session, _ ->
            pinNfeSeen += signedIn(session)
            JSONObject()
        }
        backend.handle("PendingTasks.3.getPendingTasks") { session, _ ->
            val tasks = data.optJSONObject("pendingTasks") ?: JSONObject()
            pendingTaskRequests += signedIn(session)
            JSONObject().put("tasks", tasks.optJSONArray(signedIn(session)) ?: JSONArray())
                .put("refreshTimeInMinutes", tasks.optInt("refreshTimeInMinutes", 60))
        }
    }

    /** The accounts that asked for their start-up tasks, in order. */
    val pendingTaskRequests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private fun signedIn(session: Backend.Session): String =
        session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
}
