/*
 * Keeps the raw-to-normalized number cache as one JSON value and the agent version as an int in a
 * key-value store, so callers can purge the cache without touching the version.
 */
package com.elrefen.numbering.data.storage

import OKL.StorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

internal open class NumberingStorage(
    private val keyValueStorage: KeyValueStorage
) {
    open fun add(normalizedPhoneNumbersByRaw: Map<String, PhoneNumberDO>) {
        // Merging rewrites the whole stored map, and for a duplicate raw number the new entry
        // replaces the stored one.
        val data = getNormalizedPhoneNumbersByRaw() + normalizedPhoneNumbersByRaw
        val normalizedPhoneNumbers = NormalizedPhoneNumbersDO(data)

        keyValueStorage.putJson(
            StorageKeys.NORMALIZED_PHONE_NUMBERS,
            normalizedPhoneNumbers,
            NormalizedPhoneNumbersDO::class.java
        )
    }

    /**
     * Returns null when nothing was stored, because the default of -1 is mapped to null.
     */
    open fun getAgentVersion(): Int? = keyValueStorage
        .getInt(StorageKeys.AGENT_VERSION, EMPTY_AGENT_VERSION)
        .takeIf { it != EMPTY_AGENT_VERSION }

    open fun getNormalizedPhoneNumbersByRaw(): Map<String, PhoneNumberDO> =
        keyValueStorage.getJsonOrRemove(
            StorageKeys.NORMALIZED_PHONE_NUMBERS,
            NormalizedPhoneNumbersDO::class.java
        )?.normalizedPhoneNumbersByRaw
            ?: emptyMap()

    open fun clearNormalizedPhoneNumbers() {
        keyValueStorage.removeValue(StorageKeys.NORMALIZED_PHONE_NUMBERS)
    }

    open fun putAgentVersion(agentVersion: Int) {
        keyValueStorage.putInt(StorageKeys.AGENT_VERSION, agentVersion)
    }

    companion object {
        private const val EMPTY_AGENT_VERSION = -1
    }
}
