/*
 * Describes the body of a loyalty detail as a sealed subtype that carries its text, image, main
 * action, links, optional legal link and highlighted items.
 */
package com.elrefen.explore.detail.repository

import com.elrefen.explore.content.repository.ImageData
import com.elrefen.explore.content.repository.ValidityPeriodData

sealed class DetailContentData {
    /**
     * Only validityPeriod, tag and legalGrounds may be null, so any mapping into this class must
     * supply every other field.
     */
    data class LoyaltyDetailContentData(
        val id: String,
        val type: LoyaltyTypeData,
        val validityPeriod: ValidityPeriodData?,
        val subscribed: Boolean,
        val category: String,
        val name: String,
        val tag: String?,
        val title: String,
        val preTitle: String,
        val description: String,
        val text: String,
        val image: ImageData,
        val action: ActionData,
        val links: List<LinkData>,
        val legalGrounds: LinkData?,
        val highlightedInfo: List<HighlightedItemData>
    ) : DetailContentData()
}
