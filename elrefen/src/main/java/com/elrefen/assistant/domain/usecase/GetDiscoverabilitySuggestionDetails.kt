/*
 * Looks up one discoverability suggestion by id and converts it to a DiscoverabilityElement; as a
 * Maybe, it completes with no value when the repository gives none, and errors are passed on
 * unmapped.
 */
package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.data.repository.DiscoverabilityRepository
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityElement
import com.elrefen.assistant.domain.model.discoverability.toDiscoverabilityElement
import io.reactivex.Maybe

open class GetDiscoverabilitySuggestionDetails(
    private val repository: DiscoverabilityRepository
) {
    open operator fun invoke(id: String): Maybe<DiscoverabilityElement> =
        repository.getDiscoverabilitySuggestionDetails(id)
            .map { it.toDiscoverabilityElement() }

}
