package com.elrefen.messenger.marketingcloud

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.marketingcloud.GetPushToken
import kotlinx.coroutines.suspendCancellableCoroutine

/** Marketing Cloud's push token: the app's own FCM token, or null when there is none. */
class GetPushTokenAdapter(
    private val getPushToken: com.elrefen.messenger.notifications.fcm.domain.GetPushToken
) : GetPushToken {
    override suspend fun invoke(): String? = suspendCancellableCoroutine { continuation ->
        getPushToken.invoke()
            .done(PromiseScheduler.Executor.Immediate, GetPushTokenSuccessCallback(continuation))
            .fail(PromiseScheduler.Executor.Immediate, GetPushTokenFailureCallback(continuation))
    }
}
