/*
 * Wraps Firebase Remote Config, reached through a wrapper whose instance may be null. When it is
 * null, each operation does nothing, returns an empty map or rejects. init applies a 12-hour
 * minimum fetch interval. get reads all active values as strings. refresh turns
 * fetch-then-activate into a Promise, and fetchAndActivateLatest pushes newly activated values to
 * observeUpdates.
 */
package com.elrefen.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.firebase.FirebaseRemoteConfigWrapper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

open class RemoteConfigRepository(
    private val deferredFactory: DeferredFactory,
    private val firebaseRemoteConfigWrapper: FirebaseRemoteConfigWrapper
) {
    /**
     * Returns an empty map when there is no instance.
     */
    fun get(): Map<String, String> =
            firebaseRemoteConfigWrapper.getInstance()?.all?.mapValues { it.value.asString() }.orEmpty()

    fun init() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
                .build()
        firebaseRemoteConfigWrapper.getInstance()?.setConfigSettingsAsync(configSettings)
    }

    /**
     * A null argument uses the fetch interval set in init; otherwise the given number of seconds
     * is used as the cache expiration for this fetch.
     */
    fun refresh(cacheExpirationSeconds: Long?): Promise<Boolean, RefreshFailed, Unit> {
        val remoteConfig = firebaseRemoteConfigWrapper.getInstance()
        val deferred = deferredFactory.build<Boolean, RefreshFailed, Unit>()
        (
                if (cacheExpirationSeconds != null) remoteConfig?.fetch(cacheExpirationSeconds)
                else remoteConfig?.fetch()
                )?.addOnCompleteListener {
                    // When there is no instance, no listener is attached and the promise is
                    // rejected below.
                    if (it.isSuccessful) {
                        // The promise resolves once activate() has finished.
                        remoteConfig?.activate()?.addOnCompleteListener {
                            // Resolves true whatever the outcome of activate(), since this
                            // listener does not look at the result.
                            deferred.resolve(true)
                        }
                    } else {
                        deferred.reject(RefreshFailed)
                    }
                } ?: deferred.reject(RefreshFailed)
        return deferred
    }

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent map.
     */
    private val updates = MutableSharedFlow<Map<String, String>>(replay = 1)

    /**
     * The values after each fetch that activated new ones.
     */
    val observeUpdates: Flow<Map<String, String>> = updates

    fun fetchAndActivateLatest() {
        val remoteConfig = firebaseRemoteConfigWrapper.getInstance() ?: return
        // Fetch or activate failures are dropped silently; a map is emitted only when activate()
        // reports that new values took effect.
        remoteConfig.fetch().addOnSuccessListener {
            remoteConfig.activate().addOnSuccessListener { activated ->
                if (activated) updates.tryEmit(get())
            }
        }
    }

    fun reset() {
        firebaseRemoteConfigWrapper.getInstance()?.reset()
    }

    companion object {
        private const val DEFAULT_VERSION = 0

        /**
         * 12 hours, or 43,200 seconds.
         */
        private val FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(12)
    }
}
