/*
 * Persists push settings in a KeyValueStorage: the subscription refresh interval, plus the flags
 * and timestamp of the last successful subscription. getConfig wraps the interval in an Either,
 * putting ConfigNotFound on the Left when nothing usable is stored, so callers must pick a
 * fallback. The other getters hand back the storage values directly.
 */
package com.elrefen.messenger.notifications.data

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.notifications.domain.PushConfig
import common.ConfigNotFound
import common.PushConfigKeys

class PushConfigSharedPreferencesStorage(
    private val keyvaluestorage: KeyValueStorage
) {

    // A stored interval of 0 means no configuration has been saved yet
    internal fun getConfig(): Either<ConfigNotFound, PushConfig> {
        // An absent key and a stored 0 both read as 0, so calling putConfig with an interval of 0
        // later reads back as ConfigNotFound.
        val interval = keyvaluestorage.getLong(PushConfigKeys.subscriptionRefreshIntervalInMillis, 0)
        return if (interval == 0L) ConfigNotFound.left()
        else PushConfig(interval).right()
    }

    internal fun putConfig(pushConfig: PushConfig) =
        keyvaluestorage.putLong(PushConfigKeys.subscriptionRefreshIntervalInMillis, pushConfig.subscriptionRefreshIntervalInMillis)

    internal fun getLastSuccessfulSubscriptionFlags(): Set<String> =
        keyvaluestorage.getStringSet(PushConfigKeys.lastSuccessfulSubscriptionFlags)

    internal fun putLastSuccessfulSubscriptionFlags(flags: Set<String>) {
        keyvaluestorage.putStringSet(PushConfigKeys.lastSuccessfulSubscriptionFlags, flags)
    }

    /**
     * Yields 0 until a timestamp has been stored, so a 0 result means no successful subscription
     * has been recorded.
     */
    internal fun getLastSuccessfulSubscriptionTimestamp(): Long =
        keyvaluestorage.getLong(PushConfigKeys.lastSuccessfulSubscriptionTimestamp, 0)

    internal fun putLastSuccessfulSubscriptionTimestamp(lastSuccessfulSubscriptionTimestamp: Long) =
        keyvaluestorage.putLong(PushConfigKeys.lastSuccessfulSubscriptionTimestamp, lastSuccessfulSubscriptionTimestamp)
}
