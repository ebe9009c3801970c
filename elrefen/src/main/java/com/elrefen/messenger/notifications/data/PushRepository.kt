/*
 * Exposes the stored push settings to domain code by delegating every read and write to
 * PushConfigSharedPreferencesStorage. Only getConfig adds logic: it turns a missing configuration
 * into PushConfig.default, so callers always get a usable PushConfig.
 */
package com.elrefen.messenger.notifications.data

import com.lordalin.platform.commons.base.Either
import com.elrefen.messenger.notifications.domain.PushConfig

open class PushRepository(
        private val pushConfigSharedPreferencesStorage: PushConfigSharedPreferencesStorage
) {

    // Falls back to the default configuration when nothing has been stored
    open fun getConfig(): PushConfig =
            when (val config = pushConfigSharedPreferencesStorage.getConfig()) {
                is Either.Left -> PushConfig.default
                is Either.Right -> config.value
            }

    /**
     * Stores only the interval of pushConfig. If that interval is 0, getConfig returns the
     * 86400000 ms default instead of 0.
     */
    open fun putPushRefreshInterval(pushConfig: PushConfig) {
        pushConfigSharedPreferencesStorage.putConfig(pushConfig)
    }

    open fun putLastSuccessfulSubscriptionFlags(flags: Set<String>) {
        pushConfigSharedPreferencesStorage.putLastSuccessfulSubscriptionFlags(flags)
    }

    /**
     * Whatever set the storage returns is passed through unchanged, with no fallback applied here.
     */
    open fun getLastSuccessfulSubscriptionFlags(): Set<String> =
            pushConfigSharedPreferencesStorage.getLastSuccessfulSubscriptionFlags()

    open fun getLastSuccessfulSubscriptionTimestamp(): Long =
            pushConfigSharedPreferencesStorage.getLastSuccessfulSubscriptionTimestamp()

    open fun putLastSuccessfulSubscriptionTimestamp(lastSuccessfulSubscriptionTimestamp: Long) {
        pushConfigSharedPreferencesStorage.putLastSuccessfulSubscriptionTimestamp(lastSuccessfulSubscriptionTimestamp)
    }
}
