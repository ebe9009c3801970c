/*
 * Builds the top-level Card from an adaptive card. It maps body elements through the element
 * adapter with customData, and actions through the actions mapper, then passes the header image
 * through unchanged.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.Card
import com.elrefen.directline.model.adaptivecard.AdaptiveCard
import com.elrefen.directline.model.channeldata.response.customdata.CustomData

class AdaptiveCardToCardMapperAdapter(
    private val componentMapperAdapter: AdaptiveCardElementToCardComponentMapperAdapter,
    private val adaptiveCardActionsMapper: AdaptiveCardActionsMapper
) {
    /**
     * A null body or null actions list becomes an empty list, so Card always receives non-null
     * lists. Elements and actions keep their source order.
     */
    fun map(
        source: AdaptiveCard,
        customData: CustomData?
    ): Card =
        Card(
            source.body?.map { componentMapperAdapter.map(it, customData) } ?: listOf(),
            source.actions?.map { adaptiveCardActionsMapper.map(it) } ?: listOf(),
            source.headerImage
        )
}
