/*
 * Keeps a single SectionNavigationState in memory behind a storage interface. put stores the first
 * element. get resolves with it as a one-element list, or rejects with CACHE_MISS when nothing is
 * stored. delete clears it whatever elements are passed, and the get filter is ignored.
 */
package com.elrefen.core.navigation.data

import OKL.StorageError
import com.elrefen.commons.log.Logger
import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.storage.FilterableStorage
import kotlin.Unit

class SectionNavigationStateStorage(
    private val deferredFactory: DeferredFactory
) : FilterableStorage<String?, SectionNavigationState, StorageError, Unit> {
    /**
     * Null until the first put and again after any delete; nothing outlives this instance.
     */
    private var cache: SectionNavigationState? = null
    override fun delete(
        elements: Collection<SectionNavigationState>
    ): Promise<Unit, StorageError, Unit> {
        Logger.d("SectionNavigationStateStorage", "deleting cache")
        cache = null
        return getStorageResolvedPromise(deferredFactory)
    }

    override fun get(filter: String?): Promise<Collection<SectionNavigationState>, StorageError, Unit> {
        val deferred = deferredFactory.build<Collection<SectionNavigationState>, StorageError, Unit>()
        // The local copy is what the null check and the log use.
        val currentCache = cache
        return if (currentCache == null) {
            Logger.d("SectionNavigationStateStorage", "get with null cache")
            deferred.reject(StorageError.CACHE_MISS)
        } else {
            Logger.d("SectionNavigationStateStorage", "get with cache $currentCache not null")
            deferred.resolve(listOf(cache!!))
        }
    }

    override fun put(elements: Collection<SectionNavigationState>): Promise<Unit, StorageError, Unit> {
        Logger.d("SectionNavigationStateStorage", "putting $elements")
        // first() throws on an empty collection; elements after the first are dropped, so putting
        // [a, b] leaves a cached.
        cache = elements.first()
        Logger.d("SectionNavigationStateStorage", "cache is now $cache")
        return getStorageResolvedPromise(deferredFactory)
    }
}
