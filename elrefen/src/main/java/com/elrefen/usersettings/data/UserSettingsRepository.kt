/*
 * Serves user settings from local storage when a usable copy exists and otherwise from the API,
 * caching good API responses back into the same storage. Highlight checks walk the settings tree
 * from a root key and compare each leaf's activation time with the visit times recorded by
 * visitHighlightedSetting, so storage is state shared by reads, highlight checks and visits.
 * shouldForceGetUserSettingsError is checked first on both load paths and short-circuits them with
 * an already-rejected promise. The synchronous helpers read only storage and never fall back to
 * the API.
 */
package com.elrefen.usersettings.data

import com.annimon.stream.Optional
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler.Executor.Computation
import com.elrefen.deferred.PromiseScheduler.Executor.Immediate
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.messenger.config.exception.ConfigNotAvailableException
import com.elrefen.usersettings.adapter.DeveloperSettingsFlag
import com.elrefen.usersettings.data.api.UserSettingsApiClient
import com.elrefen.usersettings.data.api.mapper.SettingsMapper
import com.elrefen.usersettings.data.storage.UserSettingsStorage
import com.elrefen.usersettings.domain.Setting
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.usersettings.domain.Type
import com.elrefen.usersettings.domain.UnlightedSettings
import com.elrefen.usersettings.domain.UserSettings
import java.util.concurrent.TimeUnit

open class UserSettingsRepository(
    private val apiClient: UserSettingsApiClient,
    private val storage: UserSettingsStorage,
    private val developerSettingsFlag: DeveloperSettingsFlag,
    private val settingsMapper: SettingsMapper,
    private val deferredFactory: DeferredFactory,
    private val shouldForceGetUserSettingsError: ShouldForceGetUserSettingsError
) {

    open fun getUserSettings(): Promise<Optional<UserSettings>, ConfigNotAvailableException, Void> {
        return when {
            // When the flag is set, neither storage nor the API is touched; the caller gets a
            // deferred that is already rejected.
            shouldForceGetUserSettingsError() -> {
                val deferred = deferredFactory.build<Optional<UserSettings>, ConfigNotAvailableException, Void>()
                deferred.reject(ConfigNotAvailableException())
                deferred
            }
            // Stored settings are used when they have a root, otherwise they are fetched from the API
            else -> storage.retrieve().pipe(Immediate, {
                // A stored copy counts only when present with a non-null root; a mapper result of
                // null resolves to an empty Optional rather than failing.
                if (it.isPresent && it.get().root != null) {
                    deferredFactory.build<Optional<UserSettings>, ConfigNotAvailableException, Void>()
                        .resolve(
                            Optional.ofNullable(
                                settingsMapper.mapJsonModelToDomain(it.get())
                            )
                        )
                } else {
                    // Any API failure is turned into ConfigNotAvailableException, and a successful
                    // result is always wrapped as present.
                    getUserSettingsFromApi().filter(
                        Computation,
                        done = { userSettings -> Optional.of(userSettings) },
                        fail = { ConfigNotAvailableException() }
                    )
                }
            })
        }
    }

    open fun getUserSettingsFromApi(): Promise<UserSettings, Exception, Void> {
        return when {
            shouldForceGetUserSettingsError() -> {
                val deferred = deferredFactory.build<UserSettings, Exception, Void>()
                deferred.reject(Exception())
                deferred
            }
            else -> apiClient.getUserSettings().filter(Computation, done = {
                if (it.root != null && it.root.isNotEmpty() && it.userSettings.isNotEmpty()) {
                    storage.saveSync(settingsMapper.mapDomainToJsonModel(it))
                }
                it
            }, fail = { ConfigNotAvailableException() })
        }
    }

    open fun haveHighlightedSettings(): Promise<Boolean, ConfigNotAvailableException, Void> {
        // An empty result or a null root yields false; otherwise the whole tree under the root is
        // checked.
        return getUserSettings().filter(Immediate, done = {
            if (!it.isPresent) return@filter false
            val root = it.get().root ?: return@filter false
            it.get().userSettings.isHighlighted(root)
        })
    }

    // A leaf setting stays highlighted until it is visited after its activation time
    private fun Map<String, Setting>.isHighlighted(key: String): Boolean {
        val setting = this[key]
        return when {
            // A node with children is highlighted if any descendant is. For example, root with
            // children a and b, where a was visited after activation and b is unvisited with
            // isHighlighted true, gives true.
            setting != null && setting.children.isNotEmpty() ->
                setting.children.any { isHighlighted(it) }
            setting != null -> {
                var isSettingVisited = false
                val unlightedSettings = storage.getUnlightedSettings()
                if (unlightedSettings.isPresent &&
                    unlightedSettings.get().settingsIds.containsKey(setting.id)) {
                    val highlightTime = unlightedSettings.get().settingsIds[setting.id]
                    if (highlightTime != null) {
                        // Activation is in seconds and visits are in milliseconds: activation 100
                        // becomes 100000 ms, so a visit at 150000 counts as visited.
                        if (TimeUnit.SECONDS.toMillis(setting.activationTimestamp) <= highlightTime) {
                            isSettingVisited = true
                        } else {
                            (unlightedSettings.get().settingsIds as MutableMap).remove(setting.id)
                            storage.saveUnlightedSettings(unlightedSettings.get())
                        }
                    }
                }
                !isSettingVisited && setting.isHighlighted
            }
            else -> false
        }
    }

    /**
     * Uses only the stored copy; returns false when nothing is stored or the key is absent.
     */
    open fun isHighlightedSetting(settingId: String): Boolean {
        var highlightedOnline = false
        getLocalUserSettingsSync().ifPresent {
            highlightedOnline = it.userSettings.isHighlighted(settingId)
        }
        return highlightedOnline
    }

    /**
     * The settings map is looked up with setting.id as the key.
     */
    open fun isHighlightedSetting(setting: Setting): Boolean {
        var highlightedOnline = false
        getLocalUserSettingsSync().ifPresent {
            highlightedOnline = it.userSettings.isHighlighted(setting.id)
        }
        return highlightedOnline
    }

    open fun getSettingFromKey(settingKey: String): Optional<Setting> =
        getLocalUserSettingsSync().map { it.userSettings[settingKey] }

    open fun getSettingsListFromSettingKey(settingKey: String):
        Promise<List<Setting>, ConfigNotAvailableException, Void> {
            return getUserSettings().filter(Computation, done = {
                val list = when {
                    // Missing settings or an unknown key give an empty list; failures from
                    // getUserSettings pass through unchanged.
                    it.isPresent -> it.get().userSettings[settingKey]?.let { setting: Setting ->
                        getChildrenListFromSetting(it.get().userSettings,
                            setting)
                    }
                    else -> null
                } ?: emptyList()
                list
            }, fail = { it })
    }

    // Sections are flattened: the section itself is followed by its visible children
    private fun getChildrenListFromSetting(
        userSettings: Map<String, Setting>,
        setting: Setting
    ): MutableList<Setting> {
        val childrenList = mutableListOf<Setting>()
        // One counter, starting at 1, numbers plain settings and section children alike. For
        // children [x, S(c1, c2)], x gets 1, S keeps its own position, c1 gets 2 and c2 gets 3,
        // both tagged with S's title.
        var position = 1
        setting.children.forEach {
            val settingFromKey = userSettings[it]

            if (settingFromKey != null) {
                if (settingFromKey.type == Type.SECTION) {
                    // The lambda advances the shared counter, so positions keep going across
                    // sections.
                    val nextPosition = { position++ }
                    val parentTitle = settingFromKey.title

                    // Keys with no entry in the map are dropped, and developer_settings children
                    // are kept only while the developer flag is enabled.
                    val children = settingFromKey.children
                        .mapNotNull { children -> userSettings[children] }
                        .filter { children ->
                            children.params.nativeKey != "developer_settings" ||
                                (
                                    children.params.nativeKey == "developer_settings"
                                        && developerSettingsFlag.enabled()
                                    )
                        }

                    // A section header is added only when at least one visible child follows it.
                    if (children.isEmpty().not()) {
                        childrenList.add(settingFromKey)
                    }
                    children.forEach { child ->
                        childrenList.add(child.copy(position = nextPosition(),
                            section = parentTitle))
                    }
                } else {
                    // Children of a non-section setting are not expanded here.
                    childrenList.add(settingFromKey.copy(position = position++))
                }
            }
        }
        return childrenList
    }

    open fun visitHighlightedSetting(settingId: String, settingKey: String?) {
        // Records the visit time in milliseconds under the setting id, replacing any earlier
        // visit, or creates the visit record if none is stored.
        storage.getUnlightedSettings().ifPresentOrElse(
            {
                (it.settingsIds as MutableMap).put(settingId, System.currentTimeMillis())
                storage.saveUnlightedSettings(it)
            },
            {
                storage.saveUnlightedSettings(
                    UnlightedSettings(mutableMapOf(settingId to System.currentTimeMillis()))
                )
            }
        )
        // This timestamp is the one getForceRefreshTimestamp returns.
        storage.saveRefreshTimestamp(System.currentTimeMillis())
        // The API is told only when a key is given; the local visit is recorded either way.
        settingKey?.let { apiClient.visitHighlightedSetting(it) }
    }

    open fun getForceRefreshTimestamp(): Long = storage.getRefreshedTimestamp()

    private fun getLocalUserSettingsSync(): Optional<UserSettings> {
        var map = Optional.empty<UserSettings>()
        storage.retrieveSync().ifPresent {
            // A null mapper result leaves the Optional empty.
            map = Optional.ofNullable(settingsMapper.mapJsonModelToDomain(it))
        }
        return map
    }

    open fun latestUserSettingsRefreshedTimestamp() = storage.latestUserSettingsRefreshedTimestamp()

    open fun reset() = storage.reset()

}
