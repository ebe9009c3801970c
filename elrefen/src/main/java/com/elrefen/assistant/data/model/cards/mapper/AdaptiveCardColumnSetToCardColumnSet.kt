/*
 * Converts an adaptive-card column set into a CardColumnSet by handing each column to the column
 * mapper, passing customData down so that nested images can become graphs.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardColumnSet
import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.directline.model.adaptivecard.AdaptiveCardColumnSet
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import java.util.Locale

class AdaptiveCardColumnSetToCardColumnSet(
    private val mapper: AdaptiveCardColumnToCardColumn
) {
    /**
     * Spacing is upper-cased and looked up with valueOf, so "medium" becomes MEDIUM; a value that
     * matches no SpacingStyle constant throws IllegalArgumentException and stops the whole
     * mapping.
     */
    fun map(
        source: AdaptiveCardColumnSet,
        customData: CustomData?
    ): CardColumnSet =
        CardColumnSet(
            source.columns.map { mapper.map(it, customData) },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
