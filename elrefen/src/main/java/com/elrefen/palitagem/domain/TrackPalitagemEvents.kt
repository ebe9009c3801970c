/*
 * Sends batches of Palitagem analytics events to the fourth-platform API under the current user
 * id. The suspending invoke resolves the id through a back-off dispatcher before calling
 * addEvents. The blocking fireAndForget reads the id from cache instead. On both paths, a missing
 * id means the events are silently dropped.
 */
package com.elrefen.palitagem.domain

import OKL.ConnectivityApiError
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.getLeftOrNull
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.elrefen.fourthplatform.apiclient.config.GetFourthPlatformUserId
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.palitagem.PalitagemAnalyticsEvent
import com.elrefen.palitagem.api.Palitagem4PApiClient
import com.elrefen.palitagem.api.toDTO
import kotlinx.coroutines.runBlocking

open class TrackPalitagemEvents(
    private val getFourthPlatformUserId: GetFourthPlatformUserId,
    private val apiClient: Palitagem4PApiClient,
    private val backOffDispatcher: SuspendingBackOffDispatcher
) {

    open suspend operator fun invoke(events: List<PalitagemAnalyticsEvent>) {
        val userId = getUserId() ?: return
        apiClient.addEvents(userId, events.toDTO())
    }

    // Retries the user id lookup only while it fails for connectivity reasons
    private suspend fun getUserId(): String? {
        // The predicate flags a result for retry only when its Left side is a
        // ConnectivityApiError. Other errors, and successful ids, end the lookup.
        val productReadAccountOutcome = backOffDispatcher.execute(
            { getFourthPlatformUserId.invoke() },
            { it: Either<FourthPlatformApiError, String> -> it.getLeftOrNull() is ConnectivityApiError }
        )
        // Yields the user id string, or null for any remaining error, which makes invoke return
        // without sending.
        return productReadAccountOutcome.getOrNull()
    }

    @Throws(InterruptedException::class)
    open fun fireAndForget(events: List<PalitagemAnalyticsEvent>) {
        // runBlocking holds the calling thread until fromCache completes. No back-off retry is
        // applied here, unlike getUserId.
        val userId = runBlocking { getFourthPlatformUserId.fromCache() } ?: return
        apiClient.addEventsFireAndForget(userId, events.toDTO())
    }
}
