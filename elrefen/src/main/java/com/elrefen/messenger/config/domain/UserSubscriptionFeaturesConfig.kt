package com.elrefen.messenger.config.domain

/** Whether the user administers the subscription. */
class UserSubscriptionFeaturesConfig(private val admin: Boolean) {
    fun isAdmin(): Boolean = admin
}
