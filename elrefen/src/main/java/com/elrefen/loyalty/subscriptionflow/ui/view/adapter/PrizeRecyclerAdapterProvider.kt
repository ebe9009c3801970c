/*
 * Builds the prize list adapter for a selection screen, choosing single or multiple selection row
 * renderers by the parent view model's subtype. Each call makes a new PrizeRecyclerAdapter holding
 * the given prizes and parent.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.MultipleSelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SingleSelectionExperienceSubscriptionFlowViewModel
import javax.inject.Provider

open class PrizeRecyclerAdapterProvider(
    private val singlePrizeRendererBuilderProvider: Provider<SinglePrizeRendererBuilder>,
    private val multiplePrizeRendererBuilderProvider: Provider<MultiplePrizeRendererBuilder>
) {

    /**
     * The when has no else branch, so as an expression it compiles only if these two subtypes
     * cover every SelectionExperienceSubscriptionFlowViewModel. A new subtype needs its own branch
     * here.
     */
    open fun get(
        prizes: List<PrizeViewModel>,
        parentViewModel: SelectionExperienceSubscriptionFlowViewModel
    ): RecyclerView.Adapter<*> = when (parentViewModel) {
        is SingleSelectionExperienceSubscriptionFlowViewModel ->
            PrizeRecyclerAdapter(singlePrizeRendererBuilderProvider.get(), prizes, parentViewModel)
        is MultipleSelectionExperienceSubscriptionFlowViewModel ->
            PrizeRecyclerAdapter(multiplePrizeRendererBuilderProvider.get(), prizes, parentViewModel)
    }
}
