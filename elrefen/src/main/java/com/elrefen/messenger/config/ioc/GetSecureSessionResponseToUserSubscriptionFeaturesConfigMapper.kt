/*
 * Maps a session response to the subscription features config. It carries only the admin flag,
 * which isAdmin later returns unchanged.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig
import com.elrefen.messenger.login.network.GetSecureSessionResponse

/** The subscription's features of a session info. */
class GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper :
    MapperAdapter<GetSecureSessionResponse, UserSubscriptionFeaturesConfig>() {
    override fun map(source: GetSecureSessionResponse): UserSubscriptionFeaturesConfig =
        UserSubscriptionFeaturesConfig(source.admin)
}
