/*
 * Converts an adaptive-card fact set into a CardFactSet, mapping each fact with the fact mapper in
 * source order and parsing the spacing into a SpacingStyle.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardFactSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardFactSet
import java.util.Locale

class AdaptiveCardFactSetElementToCardFactSet(
    private val mapper: AdaptiveCardFactElementToCardFact
) {
    /**
     * Spacing is required here. It is upper-cased with Locale.ROOT before valueOf, so the result
     * does not depend on the device locale, and an unknown value throws.
     */
    fun map(source: AdaptiveCardFactSet): CardFactSet =
        CardFactSet(
            source.facts.map { mapper.map(it) },
            source.spacing.uppercase(Locale.ROOT).let { CardComponent.SpacingStyle.valueOf(it) },
            source.separator
        )
}
