package com.elrefen.explore.detail.ui.viewmodel

import com.elrefen.explore.detail.repository.DetailData

/** Builds the detail screen's model for the kind of detail the backend sent. */
open class DetailViewModelFactory(private val loyaltyDetailViewModelFactory: LoyaltyDetailViewModelFactory) {
    open fun build(detail: DetailData): DetailViewModel = when (detail) {
        is DetailData.LoyaltyDetailData -> loyaltyDetailViewModelFactory.build(detail.content)
    }
}
