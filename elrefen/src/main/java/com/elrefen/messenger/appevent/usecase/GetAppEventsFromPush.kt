/*
 * Exposes the push handler's app events as an open, invocable use case for the dispatcher.
 */
package com.elrefen.messenger.appevent.usecase

import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.notifications.fcm.FcmPushHandler
import io.reactivex.Observable

/** The app events that arrive by push. */
open class GetAppEventsFromPush(private val fcmPushHandler: FcmPushHandler) {
    open operator fun invoke(): Observable<AppEventMessage> = fcmPushHandler.events()
}
