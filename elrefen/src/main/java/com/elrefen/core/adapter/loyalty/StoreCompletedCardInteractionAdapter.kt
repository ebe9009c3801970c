package com.elrefen.core.adapter.loyalty

import com.elrefen.explore.cardInteractions.data.CardInteractionStatus
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction
import com.elrefen.loyalty.cardInteraction.usecase.StoreCompletedCardInteraction

/** A loyalty item's card is kept as completed with the explore feed's card interactions. */
class StoreCompletedCardInteractionAdapter(private val saveCardInteraction: SaveCardInteraction) : StoreCompletedCardInteraction {
    override fun invoke(id: String) = saveCardInteraction(id, CardInteractionStatus.COMPLETED)
}
