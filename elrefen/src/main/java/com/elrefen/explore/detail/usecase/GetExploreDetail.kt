/*
 * Loads detail data by type and id, doing the repository work on the io scheduler and delivering
 * results on the computation scheduler.
 */
package com.elrefen.explore.detail.usecase

import com.elrefen.explore.detail.repository.DetailData
import com.elrefen.explore.detail.repository.DetailRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

open class GetExploreDetail(
    private val detailRepository: DetailRepository
) {
    open operator fun invoke(type: String, id: String): Single<DetailData> {
        return detailRepository.get(type = type, id = id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }
}
