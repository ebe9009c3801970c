/*
 * Turns each of three subscription flow view models into its screen. Each render overload picks
 * the data-binding layout that matches the model type, inflates it through the container and sets
 * the model as the binding's viewModel. Only the prize selection screen does more. It looks up its
 * prize list and attaches an adapter from the injected PrizeRecyclerAdapterProvider, which chooses
 * single or multiple selection rows from the model's subtype. The overloads are open so they can
 * be overridden.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import telefonica.de.blau.R
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowNoneSelectionExperienceBinding
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowPrizeSelectionExperienceBinding
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowVoucherBinding
import com.elrefen.loyalty.subscriptionflow.ui.view.adapter.PrizeRecyclerAdapterProvider
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel
import com.elrefen.ui.utils.databinding.inflateBinding

open class SubscriptionFlowRenderer(private val prizeRecyclerAdapterProvider: PrizeRecyclerAdapterProvider) {

    open fun render(container: ViewGroup, model: SelectionExperienceSubscriptionFlowViewModel) {
        container.inflateBinding<LoyaltySubscriptionFlowPrizeSelectionExperienceBinding>(
            R.layout.loyalty_subscription_flow_prize_selection_experience
        ).also(
            fun(binder: LoyaltySubscriptionFlowPrizeSelectionExperienceBinding) {
                binder.viewModel = model
                // The double-bang makes a layout without this id fail at once with a
                // NullPointerException rather than show no prizes.
                val recycler =
                    binder.root.findViewById<RecyclerView>(R.id.loyalty_subscription_flow_experience_prize_recycler)!!

                // The same model serves both as the source of the prize list and as the parent
                // every row binds to.
                recycler.adapter = prizeRecyclerAdapterProvider.get(model.prizes, model)
            }
        )
    }

    open fun render(container: ViewGroup, model: NoneSelectionExperienceSubscriptionFlowViewModel) {
        container.inflateBinding<LoyaltySubscriptionFlowNoneSelectionExperienceBinding>(R.layout.loyalty_subscription_flow_none_selection_experience)
            .also { binder ->
                binder.viewModel = model
            }
    }

    open fun render(container: ViewGroup, model: VoucherSubscriptionFlowViewModel) {
        container.inflateBinding<LoyaltySubscriptionFlowVoucherBinding>(R.layout.loyalty_subscription_flow_voucher)
            .also { binder ->
                binder.viewModel = model
            }
    }
}
