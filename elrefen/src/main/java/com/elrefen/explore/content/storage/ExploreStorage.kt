/*
 * Persists the cached explore content and the time it was cached as properties backed by a
 * key-value store.
 */
package com.elrefen.explore.content.storage

import shared.StorageKeys

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.commons.util.persistence.storable
import com.elrefen.explore.content.network.ContentDto

open class ExploreStorage(keyValueStorage: KeyValueStorage) {

    open var content by storable(keyValueStorage, StorageKeys.CONTENT, ContentDto::class.java)
    /**
     * Stored separately from content; nothing here updates the two values together.
     */
    open var lastCachedTimestampMillis by storable(keyValueStorage, StorageKeys.LAST_CACHED_TIMESTAMP_MILLIS, Long::class.java)
}
