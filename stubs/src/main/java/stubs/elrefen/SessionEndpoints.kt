/*
 * Part of the elrefen stand-in backend: the session methods. Auth.3.getSessionInfo answers the
 * signed-in account's session info: what the run's data key `sessions` gives for that account
 * (its alias and session credential, lines, server, MVNO config, switches...), with the account's
 * id; an account the data does not name gets its id alone. An alias the data does not give is the
 * access token the session signed in with. Auth.3.getCurrentUserContext answers
 * the account's id. Each session info request is kept with the device it came from.
 * User.3.getUsersData answers the signed-in account's user: what the run's data key `users` gives
 * for that account (its name, surname...), with the account's id.
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

class SessionEndpoints(private val data: JSONObject = JSONObject()) {

    /** The accounts whose session info was asked, with the asking device's id, in order. */
    val sessionInfoRequests: MutableList<Pair<String, String?>> = Collections.synchronizedList(mutableListOf())

    fun register(backend: Backend): SessionEndpoints = apply {
        backend.handle("Auth.3.getSessionInfo") { session, params ->
            val userId = signedIn(session)
            sessionInfoRequests += userId to params.optString("deviceId").takeIf { it.isNotEmpty() }
            val info = data.optJSONObject("sessions")?.optJSONObject(userId)
            (if (info != null) JSONObject(info.toString()) else JSONObject()).put("userId", userId)
                .apply { if (!has("alias")) put("alias", session.accessToken) }
        }
        // The application config (a method name the tree doesn't give), from the run's data key `applicationConfig`.
        backend.handle("Config.1.getApplicationConfig") { session, _ ->
            signedIn(session)
            data.optJSONObject("applicationConfig") ?: JSONObject()
        }
        backend.handle("Auth.3.getCurrentUserContext") { session, _ ->
            JSONObject().put("userId", signedIn(session))
        }
        backend.handle("User.3.getUsersData") { session, _ ->
            val userId = signedIn(session)
            val user = data.optJSONObject("users")?.optJSONObject(userId)
            JSONObject().put("users", JSONArray().put((if (user != null) JSONObject(user.toString()) else JSONObject()).put("userId", userId)))
        }
    }

    private fun signedIn(session: Backend.Session): String =
        session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")
}
