/*
 * Part of the elrefen stand-in backend: the JSON-RPC methods of the PIN lock (the PIN
 * introduction seen by each account). Answers come from what the app sent; nothing is canned.
 * register() adds the methods to the backend.
 */
package stubs.elrefen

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
    }

    private fun signedIn(session: Backend.Session): String =
        session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
}
