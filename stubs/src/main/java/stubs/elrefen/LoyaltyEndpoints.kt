/*
 * Part of the elrefen stand-in backend: the loyalty subscription's JSON-RPC method
 * (Loyalty.1.subscribeToItem, params {id, context}). The item is a loyalty detail of the run's
 * data key "explore" (see ExploreEndpoints); subscribing adds the account to the item's
 * "subscribers" and keeps the context the app sent under the item's "subscriptions", so the
 * detail then answers subscribed. Unknown items and second subscriptions are refused.
 * Loyalty.1.getSubscriptionFlow (params {id}) answers the item's flow from the run's data key
 * "loyalty" ("flows": item id -> {type, content}); a flow that lists "accounts" is refused (401) to
 * the others, an unknown item with 404. Loyalty.1.getItemForUser (params {id}) tells whether the
 * account is among the item's subscribers. Loyalty.1.getPdfUrlForItem (params {id}) answers the
 * item's "pdfUrl" (its voucher or code) to its subscribers only.
 * register() adds the method to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject

class LoyaltyEndpoints(private val data: JSONObject) {

    /** The context an account subscribed to item [id] with, or null. */
    fun subscription(id: String, account: String): JSONObject? =
        synchronized(data) { content(id)?.optJSONObject("subscriptions")?.optJSONObject(account) }

    private fun content(id: String): JSONObject? {
        val details = data.optJSONObject("explore")?.optJSONArray("details") ?: return null
        return (0 until details.length()).map { details.getJSONObject(it) }
            .find { it.optString("type") == "loyalty" && it.getJSONObject("content").optString("id") == id }
            ?.getJSONObject("content")
    }

    fun register(backend: Backend): LoyaltyEndpoints = apply {
        backend.handle("Loyalty.1.getSubscriptionFlow") { session, params ->
            val id = params.getString("id")
            synchronized(data) {
                val flow = data.optJSONObject("loyalty")?.optJSONObject("flows")?.optJSONObject(id)
                    ?: throw Backend.RpcError("not_found", 404, "No subscription flow for $id")
                val accounts = flow.optJSONArray("accounts")
                if (accounts != null && (0 until accounts.length()).none { accounts.getString(it) == session.userId }) {
                    throw Backend.RpcError("unauthorized", 401, "${session.userId} can't join $id")
                }
                JSONObject(flow.toString()).apply { remove("accounts") }
            }
        }
        backend.handle("Loyalty.1.getItemForUser") { session, params ->
            val id = params.getString("id")
            synchronized(data) {
                val content = content(id) ?: throw Backend.RpcError("not_found", 404, "No loyalty item $id")
                val subscribers = content.optJSONArray("subscribers") ?: JSONArray()
                JSONObject().put("subscribed", (0 until subscribers.length()).any { subscribers.getString(it) == session.userId })
            }
        }
        backend.handle("Loyalty.1.getPdfUrlForItem") { session, params ->
            val id = params.getString("id")
            synchronized(data) {
                val content = content(id) ?: throw Backend.RpcError("not_found", 404, "No loyalty item $id")
                val subscribers = content.optJSONArray("subscribers") ?: JSONArray()
                if ((0 until subscribers.length()).none { subscribers.getString(it) == session.userId }) {
                    throw Backend.RpcError("not_subscribed", 403, "${session.userId} is not subscribed to $id")
                }
                content.getString("pdfUrl")
            }
        }
        backend.handle("Loyalty.1.subscribeToItem") { session, params ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            val id = params.getString("id")
            synchronized(data) {
                val content = content(id) ?: throw Backend.RpcError("not_found", 404, "No loyalty item $id")
                val subscribers = content.optJSONArray("subscribers") ?: JSONArray().also { content.put("subscribers", it) }
                if ((0 until subscribers.length()).any { subscribers.getString(it) == account }) {
                    throw Backend.RpcError("already_subscribed", 409, "$account is subscribed to $id")
                }
                subscribers.put(account)
                val subscriptions = content.optJSONObject("subscriptions") ?: JSONObject().also { content.put("subscriptions", it) }
                subscriptions.put(account, params.optJSONObject("context") ?: JSONObject())
            }
            JSONObject()
        }
    }
}
