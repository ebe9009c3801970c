/*
 * Part of the elrefen stand-in backend: the account widget's lines (AccountWidget.1.getSubscriptions,
 * a name the tree doesn't give). It answers each signed-in account its lines from the run's data
 * key "accountWidget": {subscriptions: {<account id>: [{id, name, description, possibleWidgetTypes}]}};
 * an account the data doesn't list has none. Each answer is counted in [requests].
 * A line's widget info (AccountWidget.1.get<Kind>Widget, params {subscriptionId}: names the tree
 * gives only as the client's methods) comes from "accountWidget": {info: {<line id>: {msisdn,
 * accountUrl, dataCounter, minuteCounter, unitsCounter, extraCharges, balance}}}, a line of the
 * signed-in account: the overview (getCountersAndBalanceWidget) gives all of it, each other kind its
 * number, page and its own section (a counter as "counter"); an unknown line is an error.
 * register() adds the methods to the backend.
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
        val kinds = mapOf("getDataCounterWidget" to "dataCounter", "getMinuteCounterWidget" to "minuteCounter",
            "getUnitsCounterWidget" to "unitsCounter", "getExtraChargesWidget" to "extraCharges", "getPrepayBalanceWidget" to "balance")
        (kinds.keys + "getCountersAndBalanceWidget").forEach { method ->
            backend.handle("AccountWidget.1.$method") { session, params ->
                val account = session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
                val id = params.getString("subscriptionId")
                val info = synchronized(data) {
                    val widget = data.optJSONObject("accountWidget")
                    val lines = widget?.optJSONObject("subscriptions")?.optJSONArray(account) ?: JSONArray()
                    widget?.optJSONObject("info")?.optJSONObject(id)?.takeIf { (0 until lines.length()).any { lines.getJSONObject(it).optString("id") == id } }
                        ?.let { JSONObject(it.toString()) }
                } ?: throw Backend.RpcError("not_found", 404, "No line $id")
                val kind = kinds[method] ?: return@handle info
                JSONObject().put("msisdn", info.opt("msisdn")).put("accountUrl", info.opt("accountUrl"))
                    .put(if (kind.endsWith("Counter")) "counter" else kind, info.opt(kind))
            }
        }
    }
}
