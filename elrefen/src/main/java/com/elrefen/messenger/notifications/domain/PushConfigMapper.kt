package com.elrefen.messenger.notifications.domain

import com.elrefen.messenger.login.network.GetSecureSessionResponse
import java.util.concurrent.TimeUnit

/** How often the push subscription is renewed, as the session info gives it. */
fun GetSecureSessionResponse.mapPushConfig(): PushConfig =
    PushConfig(TimeUnit.MINUTES.toMillis(pushSubscriptionRefreshIntervalInMinutes))
