/*
 * Stores two boolean flags in the injected key-value store: whether the zero-limits alert is
 * enabled, and whether it has been shown in third-party content.
 */
package com.elrefen.youtubeplayer.repository.storage

import OKL.StorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

class ZeroLimitStorage(private val keyValueStorage: KeyValueStorage){

    fun isZeroLimitsAlertEnabled() = keyValueStorage.getBoolean(StorageKeys.ZERO_LIMITS_ALERT_ENABLED, false)

    fun saveShouldShowZeroLimitsAlert(config: Boolean) = keyValueStorage.putBoolean(StorageKeys.ZERO_LIMITS_ALERT_ENABLED, config)

    /**
     * This only ever writes true, so the flag stays set once it is marked, and reads return false
     * until it is.
     */
    fun setZeroLimitsAlertInThirdPartyContentShown() =
            keyValueStorage.putBoolean(StorageKeys.ZERO_LIMITS_ALERT_IN_THIRD_PARTY_CONTENT_SHOWN, true)

    fun isZeroLimitsAlertInThirdPartyContentShown() =
            keyValueStorage.getBoolean(StorageKeys.ZERO_LIMITS_ALERT_IN_THIRD_PARTY_CONTENT_SHOWN, false)
}
