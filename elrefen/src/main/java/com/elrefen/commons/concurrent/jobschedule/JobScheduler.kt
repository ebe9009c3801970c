package com.elrefen.commons.concurrent.jobschedule

/** Runs tasks in the background under the conditions of their JobRequest. */
interface JobScheduler {
    fun schedule(jobRequest: JobRequest)

    /** Cancels the user-dependant jobs; true when all of them stopped. */
    fun cancelJobsAndWaitForStop(): Boolean
}
