/*
 * Converts an adaptive-card image set into a CardImageSet by running each image through the
 * single-image mapper, which applies the same size and alignment rules to each image.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardImageSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageSet
import java.util.Locale

class AdaptiveCardImageSetElementToCardImageSet(
    private val cardImageMapper: AdaptiveCardImageElementToCardImage
) {
    /**
     * The images keep their source order. One image with an invalid size or alignment throws, and
     * that fails the whole set.
     */
    fun map(source: AdaptiveCardImageSet): CardImageSet =
        CardImageSet(
            source.images.map { cardImageMapper.map(it) },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
