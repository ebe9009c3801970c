/*
 * Part of the elrefen stand-in backend: the notification inbox's JSON-RPC methods
 * (NotificationInboxAgent.1 getNotifications, markAllNotificationsAsSeen,
 * markNotificationAsConsumed). Each account's inbox starts from the run's data and keeps what the
 * app changes. Data key used (optional):
 * - "inbox": {refreshIntervalInSeconds (default 300), pageSize (default 30), notifications: [{notificationId,
 *   trackingId, title, description, mediaItems: [{type, url}], link, timestamp (seconds), status
 *   (UNSEEN, SEEN or CONSUMED; default UNSEEN)}]}
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class InboxEndpoints(private val data: JSONObject) {

    private val inboxes = ConcurrentHashMap<String, MutableList<JSONObject>>()
    private val inbox get() = data.optJSONObject("inbox") ?: JSONObject()

    /** The account's notifications, newest first, as the backend keeps them. */
    fun notifications(account: String): List<JSONObject> = synchronized(this) {
        inboxes.getOrPut(account) {
            val given = inbox.optJSONArray("notifications") ?: JSONArray()
            (0 until given.length()).map { JSONObject(given.getJSONObject(it).toString()).apply {
                if (!has("status")) put("status", "UNSEEN")
            } }.sortedByDescending { it.getLong("notificationId") }.toMutableList()
        }
    }

    fun register(backend: Backend): InboxEndpoints = apply {
        backend.handle("NotificationInboxAgent.1.getNotifications") { session, params ->
            val before = params.optJSONObject("notificationsQuery")?.optLong("notificationId", Long.MAX_VALUE) ?: Long.MAX_VALUE
            page(notifications(account(session)), before)
        }
        backend.handle("NotificationInboxAgent.1.markAllNotificationsAsSeen") { session, _ ->
            synchronized(this) {
                notifications(account(session)).filter { it.getString("status") == "UNSEEN" }.forEach { it.put("status", "SEEN") }
            }
            JSONObject()
        }
        backend.handle("NotificationInboxAgent.1.markNotificationAsConsumed") { session, params ->
            val id = params.getLong("notificationId")
            synchronized(this) {
                val notification = notifications(account(session)).find { it.getLong("notificationId") == id }
                    ?: throw Backend.RpcError("not_found", 404, "No notification $id")
                notification.put("status", "CONSUMED")
            }
            JSONObject()
        }
    }

    private fun account(session: Backend.Session) = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")

    private fun page(all: List<JSONObject>, before: Long): JSONObject = synchronized(this) {
        val older = all.filter { it.getLong("notificationId") < before }
        val page = older.take(inbox.optInt("pageSize", 30))
        val hasMore = older.size > page.size
        JSONObject()
            .put("allNotifications", JSONArray(page.map { JSONObject(it.toString()) }))
            .put("unseenNotificationCounter", all.count { it.getString("status") == "UNSEEN" })
            .put("hasMore", hasMore)
            .put("nextNotificationId", if (hasMore) page.last().getLong("notificationId") else JSONObject.NULL)
            .put("refreshIntervalInSeconds", inbox.optInt("refreshIntervalInSeconds", 300))
    }
}
