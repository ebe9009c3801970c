/*
 * Converts one adaptive-card column into a CardColumn, mapping each item through the shared
 * element adapter and keeping the column's spacing and separator.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardColumn
import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.directline.model.adaptivecard.AdaptiveCardColumn
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import dagger.Lazy
import java.util.Locale

/**
 * The adapter is injected as Lazy because it depends on this class indirectly, through the column
 * set mapper; get() resolves it only when the first item is mapped.
 */
class AdaptiveCardColumnToCardColumn(
    private val componentMapperAdapter: Lazy<AdaptiveCardElementToCardComponentMapperAdapter>
) {
    fun map(
        source: AdaptiveCardColumn,
        customData: CustomData?
    ): CardColumn =
        CardColumn(
            source.items.map { componentMapperAdapter.get().map(it, customData) },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
