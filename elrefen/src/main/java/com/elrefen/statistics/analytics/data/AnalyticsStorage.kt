/*
 * Persists the set of user property names that have been set, under a single key in the key-value
 * storage, so the names can be returned and removed together when properties are cleared.
 */
package com.elrefen.statistics.analytics.data

import OKL.StorageKeys5

import com.elrefen.commons.util.persistence.KeyValueStorage

class AnalyticsStorage(private val keyValueStorage: KeyValueStorage) {

    fun setUserProperty(name: String) {
        val currentProperties = keyValueStorage.getStringSet(StorageKeys5.ANALYTICS_USER_PROPERTIES).toMutableSet()
        // Reads the stored set, adds the name and writes the whole set back; adding a name that is
        // already stored leaves the set unchanged.
        keyValueStorage.putStringSet(StorageKeys5.ANALYTICS_USER_PROPERTIES, currentProperties.ifEmpty { mutableSetOf() }.also {
            it.add(name)
        })
    }

    fun clear(): Set<String> {
        // Copies the names before removing the key, so the caller gets every name stored up to
        // now; afterwards the key is absent.
        val currentProperties = keyValueStorage.getStringSet(StorageKeys5.ANALYTICS_USER_PROPERTIES).toMutableSet()
        keyValueStorage.removeValue(StorageKeys5.ANALYTICS_USER_PROPERTIES)
        return currentProperties
    }
}
