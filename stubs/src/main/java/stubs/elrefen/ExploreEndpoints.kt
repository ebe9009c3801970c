/*
 * Part of the elrefen stand-in backend: the explore detail's JSON-RPC method (Explore.3.getDetail,
 * params {type, id}). It answers from the run's data; a loyalty item counts as subscribed for an
 * account that the data lists among its subscribers (LoyaltyEndpoints adds them). Data key used
 * (optional):
 * - "explore": {details: [{type ("loyalty"...), title, content: {type ("experience", "voucher",
 *   "informative", "discountCode"), id, category, name, title, preTitle, description, text,
 *   image: {url, alt}, action: {url}, validityPeriod: {from, to, showIndicator}, tag, links,
 *   legalGrounds, highlightedInfo, subscribers: [account ids]}}]}
 * The feed (Explore.3.getFilteredContentAsync, params {context: {requestCount, isLastRequest,
 * firstRequestTimestampMillis, cachedContentTimestampMillis}, filters: {scopes}}; a name the tree
 * gives) is "explore": {content: {categories, modules}, updatedMillis, readyAfterRequests}: the
 * content is being built until the request numbered readyAfterRequests (or the last request), and
 * a client whose cached content is not older than updatedMillis gets no content. Each answer is
 * noted in [feedRequests].
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject

class ExploreEndpoints(private val data: JSONObject) {

    private val details: List<JSONObject>
        get() {
            val given = data.optJSONObject("explore")?.optJSONArray("details") ?: JSONArray()
            return (0 until given.length()).map { given.getJSONObject(it) }
        }

    /** The context of each feed request, in order. */
    val feedRequests = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()

    fun register(backend: Backend): ExploreEndpoints = apply {
        backend.handle("Explore.3.getFilteredContentAsync") { session, params ->
            session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            val context = params.getJSONObject("context").also { feedRequests.add(it) }
            val explore = data.optJSONObject("explore") ?: JSONObject()
            val ready = context.getBoolean("isLastRequest") || context.getInt("requestCount") >= explore.optInt("readyAfterRequests", 1)
            val cached = context.optLong("cachedContentTimestampMillis", -1)
            when {
                !ready -> JSONObject().put("available", false).put("notAvailableReason", "processing")
                cached >= 0 && cached >= explore.optLong("updatedMillis", Long.MAX_VALUE) -> JSONObject().put("available", true)
                else -> JSONObject().put("available", true)
                    .put("content", explore.optJSONObject("content") ?: JSONObject().put("categories", JSONArray()).put("modules", JSONArray()))
            }
        }
        backend.handle("Explore.3.getDetail") { session, params ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            val type = params.getString("type")
            val id = params.getString("id")
            val detail = details.find { it.optString("type") == type && it.getJSONObject("content").optString("id") == id }
                ?: throw Backend.RpcError("not_found", 404, "No $type detail $id")
            val answer = JSONObject(detail.toString())
            val content = answer.getJSONObject("content")
            val subscribers = content.remove("subscribers") as? JSONArray ?: JSONArray()
            content.remove("subscriptions")
            content.put("subscribed", (0 until subscribers.length()).any { subscribers.getString(it) == account })
            answer
        }
    }
}
