/*
 * Persists the consents-gathering URL and its enabled flag in a KeyValueStorage under two
 * ConsentsGatheringKeys entries, keeping no state of its own.
 */
package com.elrefen.consentsgathering.data

import OKL.ConsentsGatheringKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

open class ConsentsGatheringStorage(private val keyValueStorage: KeyValueStorage) {
    /**
     * A null URL removes the key rather than storing null, so later reads see it as absent.
     */
    open fun setUrl(url: String?) {
        val key = ConsentsGatheringKeys.ConsentGatheringUrl
        if (url != null)
            keyValueStorage.putString(key, url)
        else
            keyValueStorage.removeValue(key)
    }

    open fun getUrl(): String? {
        return keyValueStorage.getString(ConsentsGatheringKeys.ConsentGatheringUrl)
    }

    /**
     * Reads false until setEnabled has written the flag.
     */
    open fun isEnabled(): Boolean = keyValueStorage.getBoolean(ConsentsGatheringKeys.ConsentGatheringEnabled, false)

    open fun setEnabled(enabled: Boolean) {
        keyValueStorage.putBoolean(ConsentsGatheringKeys.ConsentGatheringEnabled, enabled)
    }
}
