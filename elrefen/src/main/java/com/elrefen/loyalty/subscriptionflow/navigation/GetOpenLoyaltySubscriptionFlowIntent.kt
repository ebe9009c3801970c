package com.elrefen.loyalty.subscriptionflow.navigation

import android.content.Context
import android.content.Intent
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity

/** The intent that opens the subscription flow of item [id], returning to [currentUrl] after a permission escalation. */
open class GetOpenLoyaltySubscriptionFlowIntent(private val context: Context) {
    open operator fun invoke(id: String, currentUrl: String): Intent = LoyaltySubscriptionFlowActivity.buildIntent(context, id, currentUrl)
}
