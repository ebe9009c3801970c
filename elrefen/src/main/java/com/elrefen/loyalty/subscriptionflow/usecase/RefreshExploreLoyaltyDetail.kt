package com.elrefen.loyalty.subscriptionflow.usecase

/** Makes the explore detail of a loyalty item load again from the backend. */
fun interface RefreshExploreLoyaltyDetail {
    operator fun invoke(id: String)
}
