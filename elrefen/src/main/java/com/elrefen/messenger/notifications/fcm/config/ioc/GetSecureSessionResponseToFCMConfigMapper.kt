package com.elrefen.messenger.notifications.fcm.config.ioc

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig

/** The session's push config: whether the device is registered for pushes. */
class GetSecureSessionResponseToFCMConfigMapper : MapperAdapter<GetSecureSessionResponse, FCMConfig>() {
    override fun map(source: GetSecureSessionResponse): FCMConfig = FCMConfig(source.pushRegistered)
}
