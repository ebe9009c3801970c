/*
 * Schedules the non-authenticated push subscribe task with exponential back-off. The delay is
 * worked out from retriesLeft, and then a tagged network job runs after that delay. That job
 * registers a JobRequest for TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE that carries retriesLeft as
 * maxRetries.
 */
package com.elrefen.messenger.notifications.fcm.network

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.jobschedule.JobRequest
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.commons.log.Logger

class NonAuthenticatedPushSubscribeTaskScheduler (
        private val jobScheduler: JobScheduler,
        private val jobDispatcher: JobDispatcher
) {

    fun schedule(retriesLeft: Int) {
        // Worked values: 0 or fewer retries give 0 ms, and 3 gives 1000 shl 2 = 4000 ms. From 13
        // up, the shift is capped at 12, which would give 4,096,000 ms, so minOf cuts it to
        // 3,600,000 ms. The shift cap also stops large retry counts from overflowing the Long.
        val backOffTimeMillis = calculateBackOffBasedOnRetriesForTheNonAuthenticatedPush(retriesLeft)
        Logger.d("Push", "Scheduling a NonAuthenticatedPushSubscribeTask - after $backOffTimeMillis")
        // The delay applies to the dispatcher job, not to the JobRequest itself. The request
        // accepts any network type and is built with replaceExistingJob.
        jobDispatcher.execute(JobConfig.networkConfig.afterMillis(backOffTimeMillis).withTag("SubscribeToNonAuthenticatedPush")) { jobScheduler.schedule(JobRequest.Builder(TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE).maxRetries(retriesLeft).taskNetWorkType(JobRequest.NetworkType.ANY_NETWORK).replaceExistingJob().build()) }
    }

    companion object {
        const val DEFAULT_RETRY_COUNT = 0
    }
}

/** No wait before the first try; then 1 s, doubling with each retry, at most an hour. */
internal fun calculateBackOffBasedOnRetriesForTheNonAuthenticatedPush(retries: Int): Long =
    if (retries <= 0) 0L else minOf(1000L shl minOf(retries - 1, 12), 3_600_000L)
