package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardAction
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl
import com.elrefen.assistant.data.model.cards.CardActionSubmit
import com.elrefen.assistant.data.model.cards.CardFact
import com.elrefen.directline.model.adaptivecard.AdaptiveCardAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardFact
import com.elrefen.directline.model.adaptivecard.AdaptiveCardOpenUrlAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardSubmitAction

/** Maps an action of an adaptive card to the card action the app draws. */
class AdaptiveCardActionsMapper {
    fun map(source: AdaptiveCardAction): CardAction = when (source) {
        is AdaptiveCardOpenUrlAction -> CardActionOpenUrl(source.title, source.url)
        is AdaptiveCardSubmitAction -> CardActionSubmit(source.title)
        else -> CardAction(source.type)
    }
}

/** Maps one fact of a fact set. */
class AdaptiveCardFactElementToCardFact {
    fun map(source: AdaptiveCardFact): CardFact = CardFact(source.title, source.value)
}
