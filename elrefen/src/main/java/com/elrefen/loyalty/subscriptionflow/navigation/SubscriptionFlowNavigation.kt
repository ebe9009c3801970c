package com.elrefen.loyalty.subscriptionflow.navigation

import android.app.Activity
import android.content.Context

/** Opens the subscription flow, and closes it when its context is the flow's screen. */
open class SubscriptionFlowNavigation(
    private val context: Context,
    private val getOpenIntent: GetOpenLoyaltySubscriptionFlowIntent
) {
    open fun open(id: String, currentUrl: String) = context.startActivity(getOpenIntent(id, currentUrl))

    open fun closeCurrentFlow() {
        (context as? Activity)?.finish()
    }
}
