package com.elrefen.messenger.liveperson.adapter

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.liveperson.adapter.GetPushToken
import kotlinx.coroutines.suspendCancellableCoroutine

/** The live chat's push token: the app's own FCM token, or null when there is none. */
class GetPushTokenAdapter(
    private val pushTokenProvider: com.elrefen.messenger.notifications.fcm.domain.GetPushToken
) : GetPushToken {
    override suspend fun invoke(): String? = suspendCancellableCoroutine { continuation ->
        pushTokenProvider.invoke()
            .done(PromiseScheduler.Executor.Immediate, GetPushTokenSuccessCallback(continuation))
            .fail(PromiseScheduler.Executor.Immediate, GetPushTokenFailureCallback(continuation))
    }
}
