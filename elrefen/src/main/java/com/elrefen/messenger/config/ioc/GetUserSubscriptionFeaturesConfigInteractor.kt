/*
 * Answers the subscription features use case by asking its repository on every execute call. It
 * keeps no copy of its own.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.messenger.config.repository.UserSubscriptionFeaturesConfigRepository
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig

class GetUserSubscriptionFeaturesConfigInteractor(
    private val userSubscriptionFeaturesConfigRepository: UserSubscriptionFeaturesConfigRepository
) : GetUserSubscriptionFeaturesConfig {
    override fun execute() = userSubscriptionFeaturesConfigRepository.get()
}
