/*
 * Serves a detail item for a type and id as an RxJava Single, answering from the cache first and
 * falling back to the API client. Single.create runs emitDetail again on each subscription.
 * emitDetail checks the cache, and processApi calls the client. On success, the mapped result is
 * stored in the cache before it is emitted. API errors are converted with toData and emitted as
 * failures. clear drops one cached entry, so the next get for that type and id goes to the API.
 */
package com.elrefen.explore.detail.repository

import com.elrefen.commons.log.Logger
import com.elrefen.explore.detail.network.ExploreDetailApiClient
import com.elrefen.explore.detail.network.ExploreDetailApiError
import com.elrefen.explore.detail.network.ExploreDetailApiResponse
import com.elrefen.explore.detail.storage.ExploreDetailCache

import io.reactivex.Single
import io.reactivex.SingleEmitter

open class DetailRepository(
    private val apiClient: ExploreDetailApiClient,
    private val cache: ExploreDetailCache
) {

    open fun get(type: String, id: String): Single<DetailData> =
        Single.create { emitter -> emitDetail(emitter, type, id) }

    open fun clear(type: String, id: String) {
        cache.clear(type, id)
    }

    private fun emitDetail(
        emitter: SingleEmitter<DetailData>,
        type: String,
        id: String
    ) {
        // apply returns the cached value, so a hit never reaches processApi, and only a null miss
        // falls through the elvis to the API.
        cache
            .get(type, id)
            ?.apply {
                Logger.d("DetailRepository", "Explore detail from cache: $this")
                emitter.onSuccess(this)
            } ?: processApi(emitter, type, id)
    }

    private fun processApi(emitter: SingleEmitter<DetailData>, type: String, id: String) {
        apiClient.getDetail(type, id).run(
            { error: ExploreDetailApiError -> processApiError(emitter, error) },
            { response: ExploreDetailApiResponse -> processApiSuccess(emitter, type, id, response) }
        )
    }

    private fun processApiError(emitter: SingleEmitter<DetailData>, error: ExploreDetailApiError) {
        Logger.d("DetailRepository", "Failed to fetch Explore detail from API!")
        emitter.onError(error.toData())
    }

    // Maps the API response, stores it in the cache and emits it
    private fun processApiSuccess(
        emitter: SingleEmitter<DetailData>,
        type: String,
        id: String,
        response: ExploreDetailApiResponse
    ) {
        Logger.d("DetailRepository", "Explore detail from API: $response")
        val data = response.toDetailData()
        cache.put(type, id, data)
        emitter.onSuccess(data)
    }

    companion object
}
