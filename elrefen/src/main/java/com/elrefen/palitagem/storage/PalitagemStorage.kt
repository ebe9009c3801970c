/*
 * Persists the Palitagem batch size and enabled flag in KeyValueStorage under PalitagemKeys. When
 * a key is absent, the getters return defaults of 7 and false.
 */
package com.elrefen.palitagem.storage

import common.PalitagemKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

open class PalitagemStorage(
    private val keyValueStorage: KeyValueStorage
) {

    open var eventsBatchSize: Int
        get() = keyValueStorage.getInt(PalitagemKeys.eventsBatchSizeKey, 7)
        set(value) = keyValueStorage.putInt(PalitagemKeys.eventsBatchSizeKey, value)

    /**
     * After removal, eventsBatchSize reads back the default of 7.
     */
    open fun clearCachedEventBatchSize() {
        keyValueStorage.removeValue(PalitagemKeys.eventsBatchSizeKey)
    }

    open var isPalitagemEnabled: Boolean
        get() = keyValueStorage.getBoolean(PalitagemKeys.enabledKey, false)
        set(value) = keyValueStorage.putBoolean(PalitagemKeys.enabledKey, value)

    companion object
}
