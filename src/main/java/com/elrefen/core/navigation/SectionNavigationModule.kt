/*
 * Builds the repository for SectionNavigationState values keyed by SectionId, backed by
 * SectionNavigationStateStorage.
 */
package com.elrefen.core.navigation

import OKL.SectionId
import com.elrefen.core.navigation.data.SectionNavigationStateStorage
import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.storage.FilterableRepository
import com.elrefen.storage.withMappers

class SectionNavigationModule {

    /**
     * Both mappers are identity functions, so states pass between the repository and storage
     * unchanged in either direction.
     */
    fun provideSectionNavigationStateRepository(
        sectionNavigationStateStorage: SectionNavigationStateStorage
    ): FilterableRepository<SectionNavigationState, SectionId, String> =
        FilterableRepository<SectionNavigationState, SectionId, String>(
            withMappers(sectionNavigationStateStorage) { it: SectionNavigationState -> it }
                .and { it: SectionNavigationState -> it }
        )
}
