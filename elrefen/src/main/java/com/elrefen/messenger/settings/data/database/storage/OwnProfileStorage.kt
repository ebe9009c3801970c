/*
 * Persists whether a tooltip has been shown as a boolean under StorageKeys.TooltipShown, read and
 * written through the injected key-value storage.
 */
package com.elrefen.messenger.settings.data.database.storage

import OKL.StorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

open class OwnProfileStorage(
    private val keyValueStorage: KeyValueStorage
) {
    /**
     * Returns false when nothing has been stored yet, and stays false after markTooltipAsNotShown.
     */
    open fun isTooltipShown(): Boolean =
        keyValueStorage.getBoolean(
            StorageKeys.TooltipShown,
            false
        )

    open fun markTooltipAsNotShown() {
        keyValueStorage.putBoolean(
            StorageKeys.TooltipShown,
            false
        )
    }

    open fun markTooltipAsShown() {
        keyValueStorage.putBoolean(
            StorageKeys.TooltipShown,
            true
        )
    }
}
