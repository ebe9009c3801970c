/*
 * Converts an adaptive-card text block into a CardText. Text, subtitle and wrap flags are copied
 * as they are, and the color, size, weight, alignment and spacing strings are upper-cased and
 * turned into enum constants with valueOf.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardText
import com.elrefen.directline.model.adaptivecard.AdaptiveCardTextBlockElement
import java.util.Locale

class AdaptiveCardTextElementToCardText {
    fun map(source: AdaptiveCardTextBlockElement): CardText =
        CardText(
            source.text,
            if (source.color != null) {
                // For example, "accent" becomes CardText.TextColor.ACCENT only if that constant
                // exists; otherwise valueOf throws and the text block is not mapped.
                source
                    .color
                    .uppercase(Locale.ROOT)
                    .let { CardText.TextColor.valueOf(it) }
            } else {
                // A null color falls back to DEFAULT, and so do a null size or weight below. A
                // null alignment falls back to LEFT.
                CardText.TextColor.DEFAULT
            },
            source.isSubtitle,
            if (source.size != null) {
                // Size strings follow the same path, so "large" must match a TextSize constant
                // named LARGE.
                source
                    .size
                    .uppercase(Locale.ROOT)
                    .let { CardText.TextSize.valueOf(it) }
            } else {
                CardText.TextSize.DEFAULT
            },
            if (source.weight != null) {
                // Weight strings are parsed the same way, against TextWeight.
                source
                    .weight
                    .uppercase(Locale.ROOT)
                    .let { CardText.TextWeight.valueOf(it) }
            } else {
                CardText.TextWeight.DEFAULT
            },
            if (source.horizontalAlignment != null) {
                // Alignment is parsed against TextHorizontalAlignment, which is a separate enum
                // from the one used for images.
                source
                    .horizontalAlignment
                    .uppercase(Locale.ROOT)
                    .let { CardText.TextHorizontalAlignment.valueOf(it) }
            } else {
                CardText.TextHorizontalAlignment.LEFT
            },
            source.isWrap,
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
