/*
 * Finds the tracking info for a detail card by scanning the currently held content modules in
 * order. It returns the first card whose detail action matches the requested type and id, with
 * tracking built from its position, module context and selected category.
 */
package com.elrefen.explore.detail.usecase

import com.elrefen.explore.content.repository.ActionData
import com.elrefen.explore.content.repository.ContentRepository
import com.elrefen.explore.content.repository.ModuleData
import com.elrefen.explore.content.usecase.ModuleContextBuilder
import com.elrefen.explore.content.usecase.TrackingInfo
import com.elrefen.explore.tracking.ExploreTrackingBuilder

/**
 * Provides the [TrackingInfo] of a DetailCard. It uses [selectedCategoryId] and
 * [selectedCategoryName] to provide all the info needed for tracking the event.
 */
open class GetExploreDetailTracking(
    private val contentRepository: ContentRepository,
    private val trackingBuilder: ExploreTrackingBuilder,
    private val moduleContextBuilder: ModuleContextBuilder
) {
    open operator fun invoke(
        type: String,
        id: String,
        selectedCategoryId: String,
        selectedCategoryName: String
    ): TrackingInfo? {
        // If there is no content, the module list is empty and the result is null. The sequence is
        // lazy, so the scan stops at the first match.
        return contentRepository.getContent()?.modules.orEmpty()
            .asSequence()
            .mapIndexed { moduleIndex, moduleData ->
                val moduleContext = moduleContextBuilder.build(moduleIndex = moduleIndex, moduleData = moduleData)

                // Unknown modules add no cards, and a banner adds its image card only when it is
                // present.
                when (moduleData) {
                    ModuleData.UnknownModuleData -> listOf()
                    is ModuleData.BannerData -> listOfNotNull(moduleData.imageCard)
                    is ModuleData.CarouselData -> moduleData.cards
                    is ModuleData.TariffsListData -> moduleData.cards
                }.mapIndexedNotNull { cardIndex, cardData ->
                    val action = cardData.action
                    // Only detail actions match. Cards with other action kinds are skipped even if
                    // their ids coincide.
                    if (action is ActionData.DetailActionData &&
                        action.type == type &&
                        action.id == id) {
                        // Card positions are 1-based, so the third card of a carousel reports 3.
                        // isLimitedOffer is always passed as false here.
                        trackingBuilder.buildCardTracking(
                            card = cardData,
                            cardPosition = cardIndex + 1,
                            moduleContext = moduleContext,
                            selectedCategoryId = selectedCategoryId,
                            selectedCategoryName = selectedCategoryName,
                            isLimitedOffer = false
                        )
                    } else {
                        null
                    }
                }
            }
            .flatten()
            .firstOrNull()
    }
}
