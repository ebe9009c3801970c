/*
 * Configures the shared prize row logic for single selection: the row layout, the radio button id
 * whose view gets its own action binding, and that binding's bind function.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import telefonica.de.blau.R
import com.elrefen.loyalty.databinding.LoyaltyPrizeSingleActionBinding
import com.elrefen.loyalty.databinding.LoyaltyPrizeSingleBinding

class SinglePrizeRenderer : PrizeRenderer<LoyaltyPrizeSingleBinding, LoyaltyPrizeSingleActionBinding>(
    R.layout.loyalty_prize_single,
    R.id.loyalty_prize_selection_single_radio_button,
    LoyaltyPrizeSingleActionBinding::bind
) {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
