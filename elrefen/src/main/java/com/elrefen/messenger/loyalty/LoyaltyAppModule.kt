/*
 * Gives the loyalty feature each interface it depends on. Each method returns the adapter it
 * receives, unchanged, typed as the feature's interface, so the feature never names the app's
 * classes. Nothing is built or wrapped here.
 */
package com.elrefen.messenger.loyalty

import com.elrefen.core.adapter.loyalty.LoyaltyOpenUrlAdapter
import com.elrefen.core.adapter.loyalty.RefreshExploreLoyaltyDetailAdapter
import com.elrefen.core.adapter.loyalty.StartPermissionEscalationAdapter
import com.elrefen.core.adapter.loyalty.StoreCompletedCardInteractionAdapter
import com.elrefen.loyalty.cardInteraction.usecase.StoreCompletedCardInteraction
import com.elrefen.loyalty.subscriptionflow.usecase.OpenUrl
import com.elrefen.loyalty.subscriptionflow.usecase.RefreshExploreLoyaltyDetail
import com.elrefen.loyalty.subscriptionflow.usecase.StartPermissionEscalation

/** Binds the loyalty feature's ports to the app's adapters. */
class LoyaltyAppModule {
    /**
     * The only method whose name does not name its port; it binds the completed-card-interaction
     * store.
     */
    fun provides(adapter: StoreCompletedCardInteractionAdapter): StoreCompletedCardInteraction = adapter

    fun providesOpenUrl(adapter: LoyaltyOpenUrlAdapter): OpenUrl = adapter

    fun providesRefreshExploreDetail(adapter: RefreshExploreLoyaltyDetailAdapter): RefreshExploreLoyaltyDetail = adapter

    fun providesStartPermissionEscalation(adapter: StartPermissionEscalationAdapter): StartPermissionEscalation = adapter
}
