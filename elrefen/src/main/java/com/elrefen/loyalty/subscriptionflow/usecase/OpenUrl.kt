package com.elrefen.loyalty.subscriptionflow.usecase

/** Opens a flow's action URL: one of the app's links, or else the web page (the app binds it in LoyaltyAppModule). */
fun interface OpenUrl {
    operator fun invoke(url: String)
}
