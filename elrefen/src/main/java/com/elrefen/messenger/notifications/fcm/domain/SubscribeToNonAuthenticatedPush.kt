package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler

/** Subscribes a logged-out device, as a scheduled task that is retried while the backend refuses it. */
open class SubscribeToNonAuthenticatedPush(
    private val scheduler: NonAuthenticatedPushSubscribeTaskScheduler
) {
    open operator fun invoke() = scheduler.schedule(NonAuthenticatedPushSubscribeTask.DEFAULT_RETRY_COUNT)
}
