package com.elrefen.core.adapter.loyalty

import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.loyalty.subscriptionflow.usecase.RefreshExploreLoyaltyDetail

/** Drops the kept detail of a loyalty item, so the explore detail asks the backend again. */
class RefreshExploreLoyaltyDetailAdapter(private val detailRepository: DetailRepository) : RefreshExploreLoyaltyDetail {
    override fun invoke(id: String) = detailRepository.clear("loyalty", id)
}
