package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel
import com.elrefen.ui.utils.databinding.BindableRVRendererAdapter
import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.RendererBuilder

/** The prizes of a selection flow, each row bound with the flow as its parent view model. */
class PrizeRecyclerAdapter(
    rendererBuilder: RendererBuilder<PrizeViewModel>,
    prizes: List<PrizeViewModel>,
    parentViewModel: SelectionExperienceSubscriptionFlowViewModel
) : BindableRVRendererAdapter<PrizeViewModel, SelectionExperienceSubscriptionFlowViewModel>(rendererBuilder, ListAdapteeCollection(prizes)) {
    init {
        setParentViewModel(parentViewModel)
    }
}
