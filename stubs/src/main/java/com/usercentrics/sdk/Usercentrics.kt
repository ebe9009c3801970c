/*
 * Stand-in for the Usercentrics consent SDK, which the registry does not serve. It keeps only the
 * members the app calls: the services come from the app's asset usercentrics/<settingsId>.json
 * (instead of the vendor's servers), the consent screen is a plain dialog (UsercentricsBanner),
 * and the user's answers are stored in the app's shared preferences. Nothing leaves the process.
 */
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.Serializable
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class UsercentricsOptions(val settingsId: String)

class UsercentricsError(message: String, cause: Throwable? = null) : Exception(message, cause)

@Serializable
class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String,
)

class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
) {
    override fun toString() = "UsercentricsReadyStatus(shouldCollectConsent=$shouldCollectConsent, consents=${consents.size})"
}

class UsercentricsConsentUserResponse(
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
)

/** One service the settings declare. */
internal class UsercentricsService(val templateId: String, val name: String)

object Usercentrics {
    private var sdk: UsercentricsSDK? = null
    private var initError: UsercentricsError? = null
    /** isReady calls made before initialize: answered once it has run. */
    private val waiting = mutableListOf<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>()

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        synchronized(this) { load(context, options) }
        val answered = synchronized(this) { waiting.toList().also { waiting.clear() } }
        answered.forEach { (onSuccess, onFailure) -> isReady(onSuccess, onFailure) }
    }

    private fun load(context: Context, options: UsercentricsOptions) {
        try {
            val json = context.assets.open("usercentrics/${options.settingsId}.json").use {
                it.readBytes().toString(Charsets.UTF_8)
            }
            val list = JSONObject(json).getJSONArray("services")
            val services = (0 until list.length()).map {
                val service = list.getJSONObject(it)
                UsercentricsService(service.getString("templateId"), service.getString("name"))
            }
            val preferences = context.getSharedPreferences("usercentrics_${options.settingsId}", Context.MODE_PRIVATE)
            sdk = UsercentricsSDK(services, preferences)
            initError = null
        } catch (e: Exception) {
            sdk = null
            initError = UsercentricsError("Settings ${options.settingsId} could not be read", e)
        }
    }

    @JvmStatic
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val (instance, error) = synchronized(this) {
            if (sdk == null && initError == null) {
                waiting.add(onSuccess to onFailure)
                return
            }
            sdk to initError
        }
        if (instance == null) onFailure(error!!)
        else onSuccess(UsercentricsReadyStatus(!instance.hasDecision(), instance.consents()))
    }

    @JvmStatic
    fun getInstance(): UsercentricsSDK = sdk ?: throw IllegalStateException("Usercentrics is not initialized")
}

/** The initialized SDK: the declared services and the answers the user gave. */
class UsercentricsSDK internal constructor(
    internal val services: List<UsercentricsService>,
    private val preferences: SharedPreferences,
) {
    internal fun hasDecision() = preferences.contains(KEY_CONSENTS)

    /** Each service with the user's answer; a service without an answer is not consented. */
    fun consents(): List<UsercentricsServiceConsent> {
        val stored = preferences.getString(KEY_CONSENTS, null)?.let { JSONObject(it) }
        return services.map { UsercentricsServiceConsent(it.templateId, stored?.optBoolean(it.templateId) ?: false, it.name) }
    }

    internal fun saveDecisions(decisions: Map<String, Boolean>): UsercentricsConsentUserResponse {
        val json = JSONObject()
        services.forEach { json.put(it.templateId, decisions[it.templateId] ?: false) }
        preferences.edit().putString(KEY_CONSENTS, json.toString()).apply()
        return UsercentricsConsentUserResponse(consents(), getControllerId())
    }

    /** The id of this device's consent record, made on first use. */
    fun getControllerId(): String =
        preferences.getString(KEY_CONTROLLER_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_CONTROLLER_ID, it).apply()
        }

    /** The consent session as JSON, for web pages that continue it. */
    fun getUserSessionData(): String {
        val consents = JSONArray()
        consents().forEach { consents.put(JSONObject().put("templateId", it.templateId).put("status", it.status)) }
        return JSONObject().put("controllerId", getControllerId()).put("consents", consents).toString()
    }

    private companion object {
        const val KEY_CONSENTS = "consents"
        const val KEY_CONTROLLER_ID = "controller_id"
    }
}
