/*
 * Keeps detail data in memory for the process's lifetime, keyed by the (type, id) pair. Every
 * access is synchronized on the instance.
 */
package com.elrefen.explore.detail.storage

import com.elrefen.explore.detail.repository.DetailData

/** The details fetched in this run, by type and id. */
open class ExploreDetailCache {
    /**
     * The same id under two types gives two separate entries.
     */
    private val details = mutableMapOf<Pair<String, String>, DetailData>()

    @Synchronized
    open fun get(type: String, id: String): DetailData? = details[type to id]

    @Synchronized
    open fun put(type: String, id: String, data: DetailData) {
        details[type to id] = data
    }

    @Synchronized
    open fun clear(type: String, id: String) {
        details.remove(type to id)
    }
}
