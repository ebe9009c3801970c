package com.elrefen.messenger.config.usecase

import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig

/** The stored subscription features of the current user. */
interface GetUserSubscriptionFeaturesConfig {
    fun execute(): UserSubscriptionFeaturesConfig
}
