/*
 * Serves the Medallia config from storage and fetches it again from the backend once it has
 * expired. Its tracking mappings go into a cache that getCustomParams reads. Within this class,
 * only load fills that cache and clear empties it. The properties read storage on every access.
 */
package com.elrefen.medallia.data

import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.medallia.data.network.MedalliaApiClient
import com.elrefen.medallia.data.storage.MedalliaConfigStorage
import com.elrefen.medallia.data.storage.toMedalliaConfigDo
import com.elrefen.medallia.data.storage.toMedalliaData
import com.elrefen.medallia.domain.ReceivedTrackingInfo

/**
 * The Medallia config: kept in storage until it expires, then fetched again from the backend; its
 * tracking mappings are held in the cache for lookups.
 */
open class MedalliaConfigRepository internal constructor(
    private val storage: MedalliaConfigStorage,
    private val apiClient: MedalliaApiClient,
    @Suppress("unused") private val dispatcher: LifecycleUpdateDispatcher,
    private val isAfterNow: IsAfterNow,
    private val trackingMappingCache: TrackingMappingCache
) {
    private val medallia: MedalliaData? get() = storage.getMedallia()?.toMedalliaData()

    /**
     * False when nothing is stored.
     */
    open val isEnabled: Boolean get() = medallia?.isEnabled == true

    open val userId: String? get() = medallia?.medalliaConfig?.userId

    open val coolDownPeriodDurationMillis: Long get() = storage.getCoolDownPeriodDurationMillis()

    open var coolDownPeriodStartMillis: Long
        get() = storage.getCoolDownPeriodStartDateTimeMillis()
        set(value) = storage.setCoolDownPeriodStartDateTimeMillis(value)

    /** True when a config that has not expired is at hand, from storage or fetched now. */
    open suspend fun load(): Boolean {
        val stored = medallia
        // Example: a stored config whose expirationDate has passed fails isAfterNow and is fetched
        // again.
        val config = if (stored != null && isAfterNow(stored.expirationDate)) {
            stored
        } else {
            // A failed fetch returns false and leaves storage and cache as they were, including an
            // expired config.
            val fetched = apiClient.getConfig().getOrNull() ?: return false
            storage.setMedallia(fetched.toMedalliaConfigDo())
            trackingMappingCache.clear()
            // Read back from storage, so the result goes through the same mapping as a stored
            // config.
            medallia ?: return false
        }
        // Filled only when empty. After a fetch the cache has just been cleared, so the new
        // mappings go in. With a still-valid stored config, a cache that is already filled is
        // kept. A config with no mappings leaves it empty.
        if (trackingMappingCache.isEmpty()) {
            config.medalliaConfig?.trackingMapping?.forEach(trackingMappingCache::setTrackingConfig)
        }
        return true
    }

    open fun getCustomParams(trackingInfo: ReceivedTrackingInfo): List<CustomParameterData>? =
        trackingMappingCache.getCustomParams(trackingInfo)

    open fun clear() {
        storage.clear()
        trackingMappingCache.clear()
    }
}
