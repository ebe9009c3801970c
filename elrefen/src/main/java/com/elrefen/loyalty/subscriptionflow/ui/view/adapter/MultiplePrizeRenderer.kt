/*
 * Configures the shared prize row logic for multiple selection: the row layout, the checkbox id
 * whose view gets its own action binding, and that binding's bind function.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import telefonica.de.blau.R
import com.elrefen.loyalty.databinding.LoyaltyPrizeMultipleActionBinding
import com.elrefen.loyalty.databinding.LoyaltyPrizeMultipleBinding

class MultiplePrizeRenderer : PrizeRenderer<LoyaltyPrizeMultipleBinding, LoyaltyPrizeMultipleActionBinding>(
    R.layout.loyalty_prize_multiple,
    R.id.loyalty_prize_selection_multiple_checkbox,
    LoyaltyPrizeMultipleActionBinding::bind
) {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
