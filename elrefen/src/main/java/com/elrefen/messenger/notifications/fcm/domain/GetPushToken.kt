/*
 * Use case that returns the promise from PushBL.getPushTokenAsync unchanged: a token or
 * PushTokenError.
 */
package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.deferred.Promise
import javax.inject.Inject
import shared.PushTokenError

open class GetPushToken @Inject constructor(
    private val pushBL: PushBL
) {

    fun invoke(): Promise<String, PushTokenError, Unit> = pushBL.getPushTokenAsync()
}
