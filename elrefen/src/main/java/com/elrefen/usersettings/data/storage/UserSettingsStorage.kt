/*
 * Persists user settings and related metadata in a key-value store: the settings JSON, the app
 * version code and time of the last save, a separately stored refresh timestamp, and the unlighted
 * settings. saveSync writes the settings, version code and current time together, so
 * latestUserSettingsRefreshedTimestamp tracks the most recent save. retrieve reads the settings
 * through the disk job configuration and turns a failure into ConfigNotAvailableException.
 */
package com.elrefen.usersettings.data.storage

import OKL.AppEventKeys.UNLIGHTED_SETTINGS_KEY
import OKL.AppEventKeys.USER_SETTINGS_SHARED_PREFERENCE_KEY
import OKL.AppEventKeys.USER_SETTINGS_VERSION_CODE_KEY
import OKL.AppEventKeys.USER_SETTING_LATEST_REFRESHED_TIMESTAMP_KEY
import OKL.AppEventKeys.USER_SETTING_REFRESH_TIMESTAMP_KEY
import com.annimon.stream.Optional
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.toOptional
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.config.exception.ConfigNotAvailableException
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.usersettings.adapter.GetVersionCode
import com.elrefen.usersettings.domain.UnlightedSettings
import com.elrefen.usersettings.domain.UserSettingsJsonModel
import java.util.concurrent.Callable

open class UserSettingsStorage(
    private val keyValueStorage: KeyValueStorage,
    private val jobDispatcher: JobDispatcher,
    private val getVersionCode: GetVersionCode,
    private val timeProvider: TimeProvider
) {

    /**
     * Runs retrieveSync as a disk job; a successful result passes through unchanged, and a failure
     * is replaced by ConfigNotAvailableException.
     */
    open fun retrieve(): Promise<Optional<UserSettingsJsonModel>, ConfigNotAvailableException, Void> {
        return jobDispatcher.execute(JobConfig.diskConfig, Callable { retrieveSync() })
            .filter(PromiseScheduler.Executor.Immediate, done = { settings -> settings }, fail = { ConfigNotAvailableException() })
    }

    /**
     * Removes only the settings JSON; the version code and both timestamps stay stored.
     */
    open fun reset() {
        keyValueStorage.removeValue(USER_SETTINGS_SHARED_PREFERENCE_KEY)
    }

    /**
     * Returns -1 when no save time has been stored under this key.
     */
    fun latestUserSettingsRefreshedTimestamp() =
        keyValueStorage.getLong(USER_SETTING_LATEST_REFRESHED_TIMESTAMP_KEY, -1L)

    open fun saveRefreshTimestamp(refreshTimestamp: Long) {
        keyValueStorage.putLong(USER_SETTING_REFRESH_TIMESTAMP_KEY, refreshTimestamp)
    }

    /**
     * Returns initialValue, 0, until saveRefreshTimestamp has run; this key is separate from the
     * save time that saveSync records.
     */
    open fun getRefreshedTimestamp() =
        keyValueStorage.getLong(USER_SETTING_REFRESH_TIMESTAMP_KEY, initialValue.toLong())

    open fun saveSync(userSettings: UserSettingsJsonModel) {
        keyValueStorage.putJson(USER_SETTINGS_SHARED_PREFERENCE_KEY, userSettings, UserSettingsJsonModel::class.java)
        keyValueStorage.putInt(USER_SETTINGS_VERSION_CODE_KEY, getVersionCode())
        keyValueStorage.putLong(
            USER_SETTING_LATEST_REFRESHED_TIMESTAMP_KEY,
            timeProvider.systemCurrentTimeMillis
        )
    }

    open fun saveUnlightedSettings(unlightedSettings: UnlightedSettings) {
        keyValueStorage.putJson(UNLIGHTED_SETTINGS_KEY, unlightedSettings, UnlightedSettings::class.java)
    }

    open fun getUnlightedSettings() =
        keyValueStorage.getJsonOrRemove(
            UNLIGHTED_SETTINGS_KEY, UnlightedSettings::class.java
        ).toOptional()

    /**
     * The Optional is empty when getJsonOrRemove yields null for the settings key.
     */
    open fun retrieveSync() =
        keyValueStorage.getJsonOrRemove(
            USER_SETTINGS_SHARED_PREFERENCE_KEY, UserSettingsJsonModel::class.java
        ).toOptional()

    companion object {
        const val initialValue = 0
    }
}
