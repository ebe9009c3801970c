/*
 * Fetches the discoverability area from the repository and maps each emitted data item into the
 * domain DiscoverabilityArea, leaving the Observable's timing, errors and completion as they come
 * from the repository.
 */
package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.data.repository.DiscoverabilityRepository
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityArea
import com.elrefen.assistant.domain.model.discoverability.toDiscoverabilityArea
import io.reactivex.Observable

open class GetDiscoverabilityArea(
    private val repository: DiscoverabilityRepository
) {
    open operator fun invoke(): Observable<DiscoverabilityArea> =
        repository.getDiscoverabilityArea()
            .map { it.toDiscoverabilityArea() }
}
