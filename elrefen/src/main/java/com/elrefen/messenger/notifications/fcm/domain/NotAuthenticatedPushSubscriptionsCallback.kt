/*
 * Logs whether a non-authenticated push subscription request resolved. PushBL passes it as the
 * always handler of those requests, and it ignores both the result and the error.
 */
package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.Promise
import OKL.PushSubscriptionsResult

internal object NotAuthenticatedPushSubscriptionsCallback :
    Function3<Promise.State, PushSubscriptionsResult?, ApiError?, Unit> {

    override fun invoke(
        deferredState: Promise.State,
        result: PushSubscriptionsResult?,
        error: ApiError?
    ) {
        // Any state other than RESOLVED is logged as false.
        val registrationSucceeded = deferredState == Promise.State.RESOLVED
        Logger.i("Push", "Sent not authenticated registration ID to Brightwave: $registrationSucceeded")
    }
}
