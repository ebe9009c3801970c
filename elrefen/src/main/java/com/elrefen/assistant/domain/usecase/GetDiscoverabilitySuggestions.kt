/*
 * Loads the suggestions for an id and returns them as a single list of domain
 * DiscoverabilityElement values, in the order the repository emits them.
 */
package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.data.repository.DiscoverabilityRepository
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityElement
import com.elrefen.assistant.domain.model.discoverability.toDiscoverabilityElement
import io.reactivex.Single

open class GetDiscoverabilitySuggestions(
    private val repository: DiscoverabilityRepository
) {
    open operator fun invoke(id: String): Single<List<DiscoverabilityElement>> =
        repository.getDiscoverabilitySuggestions(id)
            .flatMapIterable { it }
            .map {
                it.toDiscoverabilityElement()
            }
            .toList()
}
