/*
 * Part of the elrefen stand-in backend: the in-app messages' JSON-RPC methods
 * (InAppMessages.1 getPendingMessages, getWelcomeMessages, markWelcomeMessagesAsReceived,
 * markMessageAsSeen {messageId}, getMessage {messageId}; names the tree doesn't give). Messages
 * come from the run's data key "inAppMessages": {pending: [message], welcome: [message]}, each
 * message {id, trackingKey, location ("global", "settings" or a section), module or url}. Each
 * account keeps the ids it has seen (the pending list leaves them out) and whether it has
 * received its welcome messages (then the welcome list is empty).
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class InAppMessagesEndpoints(private val data: JSONObject) {

    private val seen = ConcurrentHashMap<String, MutableSet<String>>()
    private val welcomed = ConcurrentHashMap.newKeySet<String>()

    /** The message ids that [account] has marked as seen, in no order. */
    fun seen(account: String): Set<String> = seen[account].orEmpty().toSet()

    private fun list(key: String): List<JSONObject> {
        val given = data.optJSONObject("inAppMessages")?.optJSONArray(key) ?: JSONArray()
        return (0 until given.length()).map { given.getJSONObject(it) }
    }

    private fun answer(messages: List<JSONObject>) = JSONObject().put("messages", JSONArray(messages))

    fun register(backend: Backend): InAppMessagesEndpoints = apply {
        backend.handle("InAppMessages.1.getPendingMessages") { session, _ ->
            val account = account(session)
            answer(list("pending").filter { it.getString("id") !in seen(account) })
        }
        backend.handle("InAppMessages.1.getWelcomeMessages") { session, _ ->
            answer(if (account(session) in welcomed) emptyList() else list("welcome"))
        }
        backend.handle("InAppMessages.1.markWelcomeMessagesAsReceived") { session, _ ->
            welcomed.add(account(session))
            JSONObject()
        }
        backend.handle("InAppMessages.1.markMessageAsSeen") { session, params ->
            val id = params.getString("messageId")
            if ((list("pending") + list("welcome")).none { it.getString("id") == id }) {
                throw Backend.RpcError("not_found", 404, "No in-app message $id")
            }
            seen.getOrPut(account(session)) { ConcurrentHashMap.newKeySet() }.add(id)
            JSONObject()
        }
        backend.handle("InAppMessages.1.getMessage") { _, params ->
            val id = params.getString("messageId")
            val message = (list("pending") + list("welcome")).find { it.getString("id") == id }
                ?: throw Backend.RpcError("not_found", 404, "No in-app message $id")
            JSONObject().put("message", message)
        }
    }

    private fun account(session: Backend.Session) = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
}
