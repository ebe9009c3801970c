/*
 * Keeps the saved config and the cool-down timing in key-value storage. The config is also held in
 * memory after setMedallia, so reads after a write skip storage; until then each getMedallia goes
 * back to storage, because a read does not fill the field. When never stored, the cool-down start
 * defaults to 0 and the duration to one day. clear wipes all three keys along with the in-memory
 * copy.
 */
package com.elrefen.medallia.data.storage

import OKL.MedalliaStorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

internal open class MedalliaConfigStorage(
    private val keyValueStorage: KeyValueStorage
) {
    private var cachedMedallia: MedalliaDo? = null

    open fun getMedallia(): MedalliaDo? {
        return cachedMedallia
            ?: keyValueStorage.getJsonOrRemove(
                MedalliaStorageKeys.medallia,
                MedalliaDo::class.java
            )
    }

    /**
     * Passing null also clears the memory copy, so the next get falls back to storage.
     */
    open fun setMedallia(medallia: MedalliaDo?) {
        cachedMedallia = medallia
        keyValueStorage.putJson(
            MedalliaStorageKeys.medallia,
            medallia,
            MedalliaDo::class.java
        )
    }

    open fun getCoolDownPeriodDurationMillis(): Long =
        keyValueStorage.getLong(
            MedalliaStorageKeys.coolDownPeriodDurationMillis,
            DEFAULT_COOL_DOWN_PERIOD_DURATION_MILLIS
        )

    open fun getCoolDownPeriodStartDateTimeMillis(): Long =
        keyValueStorage.getLong(MedalliaStorageKeys.coolDownPeriodStartDateTimeMillis, 0)

    open fun setCoolDownPeriodStartDateTimeMillis(startDateTime: Long) {
        keyValueStorage.putLong(MedalliaStorageKeys.coolDownPeriodStartDateTimeMillis, startDateTime)
    }

    open fun clear() {
        cachedMedallia = null
        keyValueStorage.removeValue(MedalliaStorageKeys.medallia)
        keyValueStorage.removeValue(MedalliaStorageKeys.coolDownPeriodStartDateTimeMillis)
        keyValueStorage.removeValue(MedalliaStorageKeys.coolDownPeriodDurationMillis)
    }

    companion object {
        // One day
        private const val DEFAULT_COOL_DOWN_PERIOD_DURATION_MILLIS = 86_400_000L
    }
}
