package com.elrefen.explore.content.repository

import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.Promise
import com.elrefen.explore.content.network.ContentDto
import com.elrefen.explore.content.network.ExploreContentApiClient
import com.elrefen.explore.content.network.ExploreContentApiError
import com.elrefen.explore.content.storage.ExploreStorage
import com.elrefen.messenger.util.TimeProvider

/**
 * The explore feed: the last content the backend gave, kept in [storage] with the time it was
 * cached, so that the backend can answer "nothing newer".
 */
open class ContentRepository(
    private val storage: ExploreStorage,
    private val apiClient: ExploreContentApiClient,
    private val timeProvider: TimeProvider
) {

    /** The loaded feed, or null when none has been loaded yet. */
    open fun getContent(): ContentData? = storage.content?.toData()

    /** Loads the feed of [scopes] from the backend, keeps it and gives it. */
    open fun refresh(scopes: List<String>): Promise<ContentData, ExploreContentApiError, Void> {
        val cached = storage.content
        return apiClient.getContent(scopes, cached?.let { storage.lastCachedTimestampMillis })
            .then(DoneFilter<ContentDto?, ContentData> { content ->
                content?.let {
                    storage.content = it
                    storage.lastCachedTimestampMillis = timeProvider.systemCurrentTimeMillis
                }
                (content ?: cached ?: ContentDto(emptyList(), emptyList())).toData()
            })
    }
}
