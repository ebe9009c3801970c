/*
 * Converts an adaptive-card container into a CardContainer by mapping its items through the
 * element adapter and its optional select action through the actions mapper, then copying spacing
 * and separator.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardContainer
import com.elrefen.directline.model.adaptivecard.AdaptiveCardContainer
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import dagger.Lazy
import java.util.Locale

class AdaptiveCardContainerToCardContainer(
    private val componentMapperAdapter: Lazy<AdaptiveCardElementToCardComponentMapperAdapter>,
    private val actionsMapperAdapter: Lazy<AdaptiveCardActionsMapper>
) {
    /**
     * Both collaborators are resolved through Lazy on each call, because the element adapter
     * itself depends on this mapper. A null selectAction stays null, and the actions mapper is
     * never called for it.
     */
    fun map(
        source: AdaptiveCardContainer,
        customData: CustomData?
    ): CardContainer =
        CardContainer(
            source.items.map { componentMapperAdapter.get().map(it, customData) },
            source.selectAction?.let { actionsMapperAdapter.get().map(it) },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
