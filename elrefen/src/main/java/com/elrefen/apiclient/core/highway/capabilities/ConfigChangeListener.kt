/*
 * Tracks a set of monitored config tags and their versions, registers them with the highway as
 * capability options, and republishes tag values pushed by the server. start wires up two
 * subscriptions. The first combines connection state with account-enabled status, and it clears,
 * seeds and registers the tag maps. The second parses incoming messages, updates versions and
 * emits (key, value) pairs on a replaying subject. Both subscriptions share the two version maps,
 * and start must run before any registration because it is what sets the highway.
 */
package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.apiclient.core.highway.adapter.GetAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.adapter.GetNotAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.adapter.IsAccountEnabledObservable
import com.elrefen.apiclient.core.highway.requests.UpdateCapabilityApiRequest
import com.elrefen.commons.log.Logger
import com.elrefen.json.MoshiJson

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class ConfigChangeListener(
    private val moshiJson: MoshiJson,
    private val authenticatedTags: GetAuthenticatedMonitoredConfigTags,
    private val notAuthenticatedTags: GetNotAuthenticatedMonitoredConfigTags,
    private val isAccountEnabledObservable: IsAccountEnabledObservable
) : Capability {
    private lateinit var apiHighway: ApiHighway
    private val disposables = CompositeDisposable()
    /**
     * Being a BehaviorSubject, it gives a late subscriber to events() the most recent (key, value)
     * pair first; before the first parsed message there is nothing to replay.
     */
    private val eventsSubject = BehaviorSubject.create<Pair<TagKey, TagValue?>>()

    private // Map<TagKey, Version>
    val authenticatedTagVersions = mutableMapOf<TagKey, TagVersion>()
    private // Map<TagKey, Version>
    val notAuthenticatedTagVersions = mutableMapOf<TagKey, TagVersion>()

    private fun clearAuthenticatedTags() {
        Logger.d(TAG, "Clearing authenticated tags")
        authenticatedTagVersions.clear()
    }

    private fun handleIncomingMessage(incomingMessage: IncomingMessage) {
        Logger.d(TAG, "handleIncomingMessage $incomingMessage")

        // A message that does not parse to a config change yields null and is skipped; each tag in
        // a parsed message is recorded and emitted in the map's iteration order.
        moshiJson.fromJson<ConfigChangeMessageDTO>(incomingMessage.message)?.let { message ->
            val configChange = message.params
            Logger.d(TAG, "configChange $configChange")

            configChange.tags.entries.forEach { (key, value) ->
                Logger.d(TAG, "processing key $key with version ${value.version} and value ${value.value}")

                // A key not already in the authenticated map lands in the not-authenticated map,
                // even if it was never seeded, so it is also sent in the next registration.
                if (authenticatedTagVersions.containsKey(key))
                    authenticatedTagVersions[key] = value.version
                else
                    notAuthenticatedTagVersions[key] = value.version

                // Emitted for every tag in the message, whether or not its version changed.
                eventsSubject.onNext(key to value.value)
            }
        }
    }

    private fun initializeAuthenticatedTagsIfNeeded() {
        val tags = authenticatedTags()
        Logger.d(TAG, "initializeAuthenticatedTagsIfNeeded $tags")
        // Seeding only when empty keeps versions learned from messages across reconnects: if a key
        // reached version "3", the next CONNECTED registers "3" rather than the "null"
        // placeholder.
        if (authenticatedTagVersions.isEmpty()) {
            tags.forEach { tag -> authenticatedTagVersions[tag.tagKey] = "null" }
            Logger.d(TAG, "Authenticated tags to listen to $authenticatedTagVersions")
        } else
            Logger.d(TAG, "Authenticated tags already initialized $authenticatedTagVersions")
    }

    private fun initializeNotAuthenticatedTagsIfNeeded() {
        val tags = notAuthenticatedTags()
        Logger.d(TAG, "initializeNotAuthenticatedTagsIfNeeded $tags")
        if (notAuthenticatedTagVersions.isEmpty()) {
            tags.forEach { tag -> notAuthenticatedTagVersions[tag.tagKey] = "null" }
            Logger.d(TAG, "Not authenticated tags to listen to $notAuthenticatedTagVersions")
        } else
            Logger.d(TAG, "Not authenticated tags already initialized $notAuthenticatedTagVersions")
    }

    private fun registerCapabilities() {
        // With `+`, a key present in both maps takes the not-authenticated version.
        val options = (authenticatedTagVersions + notAuthenticatedTagVersions).toOptions()

        Logger.d(TAG, "Registering capabilities  $options")

        val capability = UpdateCapabilityApiRequest(
            requestId = "configListener.1",
            options = options
        )

        apiHighway.sendPromiseRequest(capability)
    }

    private fun shouldRegisterCapabilities() =
        notAuthenticatedTagVersions.isNotEmpty() || authenticatedTagVersions.isNotEmpty()

    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        this.apiHighway = apiHighway

        val connectionStateObservable = observable
            .filter { it is ConnectionState }
            .map { it as ConnectionState }
        val isAccountEnabledObservable = isAccountEnabledObservable()
            .distinctUntilChanged()

        // combineLatest emits only once both streams have produced a value, then on every
        // connection state event or account status change; distinctUntilChanged stops a repeated
        // account value from re-triggering this block.
        disposables.add(Observable.combineLatest(connectionStateObservable, isAccountEnabledObservable,
            BiFunction<ConnectionState, Boolean, Pair<ConnectionState, Boolean>> { connectionState, isAccountEnabled ->
                connectionState to isAccountEnabled
            })
            .subscribe { (connectionState, isAccountEnabled) ->
                val on = "New values"
                Logger.d(TAG, "$on: $connectionState, $isAccountEnabled")

                // Emptying the map means that when the account is enabled again, the next
                // CONNECTED seeds it afresh with placeholder versions instead of keeping old ones.
                if (!isAccountEnabled) clearAuthenticatedTags()

                // Registration runs on every CONNECTED event, so each reconnect re-sends the
                // current contents of both maps.
                if (connectionState.step == Step.CONNECTED) {
                    initializeNotAuthenticatedTagsIfNeeded()
                    if (isAccountEnabled) initializeAuthenticatedTagsIfNeeded()

                    if (shouldRegisterCapabilities())
                        registerCapabilities()
                    else
                        Logger.d(TAG, "No capabilities to register")
                }
            })

        // Empty message bodies are dropped here, before any parsing.
        disposables.add(observable
            .filter { it is IncomingMessage }
            .map { it as IncomingMessage }
            .filter { it.message.isNotEmpty() }
            .subscribe { handleIncomingMessage(it) })
    }

    fun events(): Observable<Pair<TagKey, TagValue?>> {
        return eventsSubject
    }

    companion object {
        private const val TAG = "ConfigChangeListener"
    }
}

// Builds the capability options from the monitored tag keys and their known versions
private fun Map<TagKey, TagVersion>.toOptions(): Map<String, Any> = toMap()
