/*
 * Converts an adaptive-card image element into a CardImage. It copies url and altText and turns
 * the size, alignment and spacing strings into enum constants by upper-casing them and calling
 * valueOf. Of these three, only alignment has a default.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardImage
import com.elrefen.assistant.ui.cards.renderers.CardImageSize
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageElement
import java.util.Locale

class AdaptiveCardImageElementToCardImage {
    fun map(source: AdaptiveCardImageElement): CardImage =
        CardImage(
            source.url,
            source.altText,
            source.size.uppercase(Locale.ROOT).let { CardImageSize.valueOf(it) },
            if (source.horizontalAlignment != null) {
                // For example, "center" becomes "CENTER" and then
                // CardImage.ImageHorizontalAlignment.CENTER. A string that matches no constant
                // throws.
                source
                    .horizontalAlignment
                    .uppercase(Locale.ROOT)
                    .let { CardImage.ImageHorizontalAlignment.valueOf(it) }
            } else {
                // A missing alignment becomes LEFT. Size and spacing have no such fallback, so
                // they must be present and valid.
                CardImage.ImageHorizontalAlignment.LEFT
            },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
