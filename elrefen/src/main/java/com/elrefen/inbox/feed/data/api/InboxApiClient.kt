/*
 * Wraps ApiClient with three inbox calls: two marking requests returned as promises and one fetch
 * returned as Either. The marking calls turn their EmptyResult success into Unit and pass ApiError
 * through unchanged.
 */
package com.elrefen.inbox.feed.data.api

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.RequestConfiguration
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import shared.EmptyResult

open class InboxApiClient(private val apiClient: ApiClient) {

    open fun markAllNotificationsAsSeen(withExponentialBackoff: Boolean): Promise<Unit, ApiError, Unit> {
        // With backoff, InboxBackoffRetryPolicy judges each response; without it, a null
        // configuration is handed to the client.
        val requestConfiguration = if (withExponentialBackoff) {
            RequestConfiguration(InboxBackoffRetryPolicy, 5)
        } else {
            null
        }
        return apiClient.sendSimplePromiseRequest(MarkAllNotificationsAsSeenRequest(), requestConfiguration)
            .filter(PromiseScheduler.Executor.Immediate, { _: EmptyResult -> }, { error: ApiError -> error })
    }

    open fun markNotificationsAsConsumed(notificationId: Long): Promise<Unit, ApiError, Unit> =
            apiClient.sendSimplePromiseRequest(
                    MarkNotificationAsConsumedRequest(notificationId)
            ).filter(PromiseScheduler.Executor.Immediate, { _: EmptyResult -> }, { error: ApiError -> error })

    /**
     * The id, null included, goes into NotificationsQuery unchanged, and the result comes back
     * directly as Either rather than as a promise.
     */
    open fun getNotifications(nextNotificationId: Long?): Either<ApiError, NotificationInbox> =
            apiClient.sendSyncRequest(GetNotificationsRequest(NotificationsQuery(nextNotificationId)))

    companion object
}
