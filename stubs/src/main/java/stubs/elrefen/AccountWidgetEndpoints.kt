/*
 * Part of the elrefen stand-in backend: the account widget's lines (AccountWidget.1.getSubscriptions,
 * a name the tree doesn't give). It answers each signed-in account its lines from the run's data
 * key "accountWidget": {subscriptions: {<account id>: [{id, name, description, possibleWidgetTypes}]}};
 * an account the data doesn't list has none. Each answer is counted in [requests].
 * register() adds the method to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class AccountWidgetEndpoints(private val data: JSONObject) {

    /** How many times the lines were asked for. */
    val requests = AtomicInteger()

    fun register(backend: Backend): AccountWidgetEndpoints = apply {
        backend.handle("AccountWidget.1.getSubscriptions") { session, _ ->
            val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
            requests.incrementAndGet()
            val lines = synchronized(data) {
                data.optJSONObject("accountWidget")?.optJSONObject("subscriptions")?.optJSONArray(account)
            }
            JSONObject().put("subscriptions", JSONArray((lines ?: JSONArray()).toString()))
        }
    }
}
