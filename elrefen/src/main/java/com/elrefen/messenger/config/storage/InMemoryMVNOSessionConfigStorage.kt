/*
 * Holds one MVNO session config in memory, null until it is saved. The synchronized methods share
 * the instance's lock. Reads hand out, and saves keep, the result of clone(), so the held object
 * is never the caller's own reference.
 */
package com.elrefen.messenger.config.storage

import com.annimon.stream.Optional
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.config.exception.ConfigNotAvailableException

/** The MVNO session config kept in memory, as its repository reads it before the preferences. */
open class InMemoryMVNOSessionConfigStorage(private val deferredFactory: DeferredFactory) {
    private var config: MVNOSessionConfig? = null

    /**
     * Gives an empty Optional before the first saveSync and after clearSync.
     */
    @Synchronized fun retrieveSync(): Optional<MVNOSessionConfig> = Optional.ofNullable(config?.clone())

    fun retrieve(): Promise<MVNOSessionConfig, ConfigNotAvailableException, Void> {
        val deferred = deferredFactory.build<MVNOSessionConfig, ConfigNotAvailableException, Void>()
        val stored = retrieveSync()
        // Settles the deferred right away: it resolves with the stored clone, or rejects with
        // ConfigNotAvailableException when nothing is held.
        return if (stored.isPresent) deferred.resolve(stored.get()) else deferred.reject(ConfigNotAvailableException())
    }

    @Synchronized fun saveSync(config: MVNOSessionConfig) {
        this.config = config.clone()
    }

    @Synchronized fun clearSync() {
        config = null
    }

    /**
     * This setter and the next one change the held config in place, under the lock. While no
     * config is held, the safe call makes them do nothing.
     */
    @Synchronized fun setPhonesFormattingRegionCodeSync(code: String?) {
        config?.phonesFormattingRegionCode = code
    }

    @Synchronized fun setPrimarySubscriptionMSISDNSync(msisdn: String?) {
        config?.primarySubscriptionMSISDN = msisdn
    }
}
