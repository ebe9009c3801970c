/*
 * Part of the elrefen stand-in backend: the profile's methods. User.3.getUsersData answers the
 * signed-in account's users; Voip.3.getInternationalSubscriptions its phone lines, and
 * Voip.3.setPrimarySubscription makes one of them the primary line (a number the account doesn't
 * have is refused). Data key used (optional):
 * - "users": {account: [{userId, name, surname, profileTitle, profileSubtitle, avatarInfo: {url,
 *   coverUrl}, jid, phones: [{phone, verified}]}]}: an account the data does not name has one user,
 *   its id alone.
 * - "lines": {account: [{msisdn, primary}]}: the account's lines, which keep the primary one set.
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject

class ProfileEndpoints(private val data: JSONObject = JSONObject()) {

    /** Each account's lines as they stand now. */
    val lines = mutableMapOf<String, JSONArray>()

    fun register(backend: Backend): ProfileEndpoints = apply {
        backend.handle("User.3.getUsersData") { session, _ ->
            val account = signedIn(session)
            JSONObject().put("users", data.optJSONObject("users")?.optJSONArray(account) ?: JSONArray().put(JSONObject().put("userId", account)))
        }
        backend.handle("Voip.3.getInternationalSubscriptions") { session, _ ->
            JSONObject().put("subscriptions", JSONArray(linesOf(signedIn(session)).toString()))
        }
        backend.handle("Voip.3.setPrimarySubscription") { session, params -> setPrimary(linesOf(signedIn(session)), params.getString("msisdn")) }
    }

    private fun signedIn(session: Backend.Session): String =
        session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")

    @Synchronized
    private fun linesOf(account: String): JSONArray = lines.getOrPut(account) {
        JSONArray(data.optJSONObject("lines")?.optJSONArray(account)?.toString() ?: "[]")
    }

    @Synchronized
    private fun setPrimary(lines: JSONArray, msisdn: String): JSONObject {
        val all = (0 until lines.length()).map { lines.getJSONObject(it) }
        if (all.none { it.getString("msisdn") == msisdn }) throw Backend.RpcError("invalid_params", 400, "No line $msisdn")
        all.forEach { it.put("primary", it.getString("msisdn") == msisdn) }
        return JSONObject()
    }
}
