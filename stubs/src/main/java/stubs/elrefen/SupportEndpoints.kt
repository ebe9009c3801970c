/*
 * Part of the elrefen stand-in backend: the support tab's JSON-RPC methods (names the tree doesn't
 * give). Support.1.getSupportArea answers the sections of the run's data key "support"
 * ({"sections": [...modules by "type"...]}) to a signed-in account. Support.1.getSupportTopics
 * (params {query}) searches the run's "support.topics" (each {title, url?, category?, subTopics?})
 * and answers, in their order, the topics whose title, or a subtopic's, holds the query (case
 * ignored). register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject

class SupportEndpoints(private val data: JSONObject) {

    private fun JSONObject.matches(query: String): Boolean =
        optString("title").contains(query, ignoreCase = true) ||
            optJSONArray("subTopics")?.let { subs -> (0 until subs.length()).any { subs.getJSONObject(it).matches(query) } } == true

    fun register(backend: Backend): SupportEndpoints = apply {
        backend.handle("Support.1.getSupportArea") { session, _ ->
            session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            synchronized(data) { JSONObject().put("sections", data.optJSONObject("support")?.optJSONArray("sections") ?: JSONArray()) }
        }
        backend.handle("Support.1.getSupportTopics") { session, params ->
            session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            val query = params.getString("query").trim()
            val topics = synchronized(data) { data.optJSONObject("support")?.optJSONArray("topics") ?: JSONArray() }
            val found = JSONArray()
            (0 until topics.length()).map { topics.getJSONObject(it) }.filter { it.matches(query) }.forEach { found.put(it) }
            JSONObject().put("supportTopics", found)
        }
    }
}
