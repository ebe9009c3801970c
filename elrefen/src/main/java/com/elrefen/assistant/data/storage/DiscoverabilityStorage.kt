/*
 * Persists one discoverability root element as JSON under a single fixed key of the injected
 * key-value storage and reads it back, so a later save replaces the earlier value.
 */
package com.elrefen.assistant.data.storage

import common.StorageKeys
import com.annimon.stream.Optional
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityRootElementData
import com.elrefen.commons.toOptional
import com.elrefen.commons.util.persistence.KeyValueStorage

/**
 * Storage for Discoverability
 */
open class DiscoverabilityStorage(private val keyValueStorage: KeyValueStorage) {
    open fun save(discoverability: DiscoverabilityRootElementData) {
        keyValueStorage.putJson(
            StorageKeys.discoverabilityKey,
            discoverability,
            DiscoverabilityRootElementData::class.java
        )
    }

    /**
     * Wraps the lookup's result in an Optional through toOptional, so callers test for presence
     * instead of handling null.
     */
    open fun get(): Optional<DiscoverabilityRootElementData> {
        return keyValueStorage.getJsonOrRemove(
            StorageKeys.discoverabilityKey,
            DiscoverabilityRootElementData::class.java
        ).toOptional()
    }
}
