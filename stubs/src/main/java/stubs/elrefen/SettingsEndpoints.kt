/*
 * Part of the elrefen stand-in backend: the Settings methods of the profile and settings screens.
 * Each account's personal data comes from the run's data and keeps what the app changes; a change
 * the backend refuses is answered with the refused fields' messages under "errors", as the app's
 * answer type reads them. Data key used (optional):
 * - "personalData": {account: {firstName, lastName, nickname, email, emailVerified, emailReadOnly,
 *   password, language, languages: {id: name}}}
 * - "callInterceptor": the call interceptor config (loggedInConfig, loggedOutConfig: [{title,
 *   description, number, callNumberLabel, supportOptions, alternativeOptions}], collisionApps,
 *   visualizationRestrictions), handed out valid for "callInterceptorValidForMillis" (one day).
 * - "settings": {account: {key: value}}: the synced settings (the comms switches "marketingComms"
 *   {receiveMarketingComms, timestamp} and "serviceComms" {receiveServiceComms, timestamp});
 *   a change older than the kept value's timestamp leaves the kept one.
 * - "settingsUnavailableFor": how many setSettings calls are refused as the service being down.
 * - "userSettings": {account: {root, settings: {key: {id, setting_key, type, title, icon, children,
 *   params, highlighted, activation_timestamp}}}}: the account's settings tree, handed out as the
 *   "userSettings" config; visited highlighted settings are kept in order in [visited].
 * register() adds the methods to the backend.
 */
package stubs.elrefen

import org.json.JSONObject

class SettingsEndpoints(private val data: JSONObject, private val clock: () -> Long = System::currentTimeMillis) {

    /** Each account's personal data as it stands now. */
    val personalData = mutableMapOf<String, JSONObject>()

    /** Each account's synced settings as they stand now. */
    val settings = mutableMapOf<String, JSONObject>()
    private var unavailableFor = data.optInt("settingsUnavailableFor")

    /** Each account's visited highlighted settings, in order. */
    val visited = mutableMapOf<String, MutableList<String>>()

    fun register(backend: Backend): SettingsEndpoints = apply {
        backend.handle("Settings.3.getUserSettingsConfig") { session, params -> userSettingsConfig(signedIn(session), params) }
        backend.handle("Settings.3.visitHighlightedSetting") { session, params ->
            synchronized(this) { visited.getOrPut(signedIn(session)) { mutableListOf() } += params.getString("settingKey") }
            JSONObject()
        }
        backend.handle("Settings.3.getSettings") { session, params -> getSettings(settingsOf(signedIn(session)), params) }
        backend.handle("Settings.3.setSettings") { session, params -> setSettings(settingsOf(signedIn(session)), params) }
        backend.handle("Settings.3.getPersonalData") { session, _ -> answer(of(signedIn(session))) }
        backend.handle("Settings.3.setPersonalData") { session, params -> set(of(signedIn(session)), params) }
        backend.handle("CallInterceptor.1.getConfig") { _, params -> callInterceptorConfig(params) }
    }

    private fun signedIn(session: Backend.Session) =
        session.userId ?: throw Backend.RpcError("unauthorized", 401, "Not signed in")

    @Synchronized
    private fun of(account: String): JSONObject = personalData.getOrPut(account) {
        JSONObject(data.optJSONObject("personalData")?.optJSONObject(account)?.toString() ?: "{}")
    }

    @Synchronized
    private fun settingsOf(account: String): JSONObject = settings.getOrPut(account) {
        JSONObject(data.optJSONObject("settings")?.optJSONObject(account)?.toString() ?: "{}")
    }

    /** The asked-for configs of the account that the run gives. */
    private fun userSettingsConfig(account: String, params: JSONObject): JSONObject {
        val config = JSONObject()
        val asked = params.optJSONArray("list")
        for (i in 0 until (asked?.length() ?: 0)) {
            if (asked!!.getString(i) == "userSettings") data.optJSONObject("userSettings")?.optJSONObject(account)?.let { config.put("userSettings", it) }
        }
        return JSONObject().put("userSettingsConfig", config)
    }

    /** The asked-for settings the account has. */
    @Synchronized
    private fun getSettings(kept: JSONObject, params: JSONObject): JSONObject {
        val asked = params.optJSONArray("settings") ?: throw Backend.RpcError("invalid_params", 400, "No settings")
        val answer = JSONObject()
        for (i in 0 until asked.length()) {
            val key = asked.getJSONObject(i).getString("key")
            kept.optJSONObject(key)?.let { answer.put(key, it) }
        }
        return JSONObject().put("settings", answer)
    }

    /** Keeps each sent setting unless the kept one is newer; answers with what is kept now. */
    @Synchronized
    private fun setSettings(kept: JSONObject, params: JSONObject): JSONObject {
        if (unavailableFor > 0) {
            unavailableFor--
            throw Backend.RpcError("service_unavailable", 503, "Settings are not available")
        }
        val sent = params.optJSONObject("settings") ?: throw Backend.RpcError("invalid_params", 400, "No settings")
        val answer = JSONObject()
        for (key in sent.keys()) {
            if (sent.isNull(key)) continue
            val value = sent.getJSONObject(key)
            if (value.optLong("timestamp") >= (kept.optJSONObject(key)?.optLong("timestamp") ?: Long.MIN_VALUE)) kept.put(key, value)
            answer.put(key, kept.getJSONObject(key))
        }
        return JSONObject().put("settings", answer)
    }

    private fun answer(user: JSONObject): JSONObject {
        val answer = JSONObject()
            .put("name", JSONObject().put("firstName", user.optString("firstName")).put("lastName", user.optString("lastName")))
            .put("password", JSONObject().put("isPasswordNeeded", user.has("password")))
        if (user.has("nickname")) answer.put("nickname", JSONObject().put("nickName", user.getString("nickname")).put("isReadOnly", true))
        if (user.has("email")) answer.put("email", JSONObject().put("email", user.getString("email"))
            .put("isReadOnly", user.optBoolean("emailReadOnly")).put("isVerified", user.optBoolean("emailVerified", true))
            .put("isPasswordNeeded", user.has("password")))
        user.optJSONObject("languages")?.let { answer.put("language", JSONObject().put("id", user.optString("language")).put("available", it)) }
        return answer
    }

    /** The run's config, for a request that names its device, expiring after its validity. */
    private fun callInterceptorConfig(params: JSONObject): JSONObject {
        val device = params.optJSONObject("deviceInfo")
        if (device?.optString("deviceBrand").isNullOrEmpty()) throw Backend.RpcError("invalid_params", 400, "No device")
        val config = JSONObject(data.optJSONObject("callInterceptor")?.toString() ?: throw Backend.RpcError("not_found", 404, "No config"))
        val expiration = java.time.Instant.ofEpochMilli(clock() + data.optLong("callInterceptorValidForMillis", 86_400_000L))
        return config.put("enabled", config.optBoolean("enabled", true)).put("expirationDate", expiration.toString())
    }

    /** Applies the group's settings when every field passes; otherwise changes nothing. */
    @Synchronized
    private fun set(user: JSONObject, params: JSONObject): JSONObject {
        val settings = params.optJSONObject("settings") ?: JSONObject()
        val errors = JSONObject()
        fun required(key: String, message: String) {
            if (settings.has(key) && settings.getString(key).isBlank()) errors.put(key, message)
        }
        when (params.optString("group")) {
            "name" -> {
                required("firstName", "Please enter your first name")
                required("lastName", "Please enter your last name")
            }
            "email" -> {
                if (!settings.optString("email").matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) errors.put("email", "This e-mail address is not valid")
                if (user.has("password") && user.optBoolean("emailVerified", true) && settings.optString("password") != user.getString("password")) {
                    errors.put("password", "The password is wrong")
                }
            }
            "password" -> {
                if (settings.optString("old") != user.optString("password")) errors.put("old", "The current password is wrong")
                if (settings.optString("new").length < 8) errors.put("new", "The new password must have at least 8 characters")
            }
            "language" -> if (user.optJSONObject("languages")?.has(settings.optString("id")) != true) errors.put("id", "Unknown language")
            else -> errors.put("group", "Unknown group")
        }
        if (errors.length() > 0) return JSONObject().put("errors", errors)
        when (params.getString("group")) {
            "name" -> settings.keys().forEach { user.put(it, settings.getString(it)) }
            "email" -> user.put("email", settings.getString("email")).put("emailVerified", false)
            "password" -> user.put("password", settings.getString("new"))
            "language" -> user.put("language", settings.getString("id"))
        }
        return answer(user)
    }
}
