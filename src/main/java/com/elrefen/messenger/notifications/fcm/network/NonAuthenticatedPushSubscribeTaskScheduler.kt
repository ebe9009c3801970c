package com.elrefen.messenger.notifications.fcm.network

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.commons.log.Logger

class NonAuthenticatedPushSubscribeTaskScheduler (
        private val jobScheduler: JobScheduler,
        private val jobDispatcher: JobDispatcher
) {

    fun schedule(retriesLeft: Int) {
        // The delay comes from retriesLeft and is logged before scheduling.
        val backOffTimeMillis = calculateBackOffBasedOnRetriesForTheNonAuthenticatedPush(retriesLeft)
        Logger.d("Push", "Scheduling a NonAuthenticatedPushSubscribeTask - after $backOffTimeMillis")
        // The delay applies to the tagged dispatcher job, which then schedules the task with the
        // same retriesLeft.
        jobDispatcher.execute(JobConfig.networkConfig.afterMillis(backOffTimeMillis).withTag("SubscribeToNonAuthenticatedPush")) { jobScheduler.schedule(NonAuthenticatedPushSubscribeTask::class.java, retriesLeft) }
    }

    companion object {
        const val DEFAULT_RETRY_COUNT = 0
    }
}
