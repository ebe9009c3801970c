/*
 * Part of the elrefen stand-in backend: the JSON-RPC method that takes the user events the app
 * reports (UserEvents.1.sendUserEvent, params {event}). Each event is kept, in order, under the
 * signed-in account, so a run or test can read what the app sent.
 */
package stubs.elrefen

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class UserEventEndpoints {

    /** Account to the names of the events it sent, oldest first. */
    val received: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    /** Adds the method to [backend]; it needs a signed-in session. */
    fun register(backend: Backend): UserEventEndpoints = apply {
        backend.handle("UserEvents.1.sendUserEvent") { session, params ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            val event = params.optString("event")
            if (event.isBlank()) throw Backend.RpcError("invalid_params", 400, "No event name")
            received.getOrPut(account) { CopyOnWriteArrayList() } += event
            null
        }
    }
}
