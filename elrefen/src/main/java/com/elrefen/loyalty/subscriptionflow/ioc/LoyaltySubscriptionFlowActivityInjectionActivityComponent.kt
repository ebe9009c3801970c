package com.elrefen.loyalty.subscriptionflow.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity

/** What the app's graph offers the loyalty subscription flow screen. */
interface LoyaltySubscriptionFlowActivityInjectionActivityComponent {
    fun getLoyaltySubscriptionFlowActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<LoyaltySubscriptionFlowActivity>
}
