/*
 * Schedules and cancels background jobs through WorkManager. schedule turns a JobRequest into a
 * tagged one-time request for SyncWorker, with constraints and input data taken from provided
 * builders. cancelJobsAndWaitForStop cancels every user-dependent task by tag. The task name links
 * the two paths, serving as both the tag and an input value.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.NetworkType
import com.elrefen.commons.concurrent.jobschedule.JobRequest
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.commons.log.Logger
import javax.inject.Inject
import javax.inject.Provider

class WorkManagerJobScheduler @Inject constructor(
    private val workManagerWrapper: WorkManagerWrapper,
    private val workRequestBuilderProvider: WorkRequestBuilderProvider,
    private val constraintsWrapperBuilderProvider: Provider<ConstraintsWrapper.Builder>,
    private val inputDataBuilderProvider: Provider<DataWrapper.Builder>,
) : JobScheduler {

    /**
     * Cancels each user-dependent task in turn with a 6000L timeout argument. A failure is logged
     * and recorded as false rather than stopping the rest. The result is true when no task
     * qualifies or every cancel succeeded, so [true, false] gives false.
     */
    override fun cancelJobsAndWaitForStop(): Boolean {
        val taskRemovals = TaskId.values()
            .filter { it.userDependant }
            .map { it.taskName }
            .toList()
            .map {
                try {
                    workManagerWrapper.cancelAllWorkByTagSync(it, 6000L)
                    return@map true
                } catch (e: Exception) {
                    Logger.w(TAG, it + " couldn't be stopped!", e)
                    return@map false
                }
            }
        return taskRemovals.isEmpty() || !taskRemovals.contains(false)
    }

    override fun schedule(jobRequest: JobRequest) {
        val oneTimeWorkRequestWrapperBuilder = workRequestBuilderProvider.getOneTimeWorkRequestWrapperBuilder(SyncWorker::class.java)
        oneTimeWorkRequestWrapperBuilder.addTag(jobRequest.taskId.taskName)
        oneTimeWorkRequestWrapperBuilder.setConstraints(
            constraintsWrapperBuilderProvider.get()
                .setRequiredNetworkType(
                    when (jobRequest.taskNetworkType) {
                        // ANY_NETWORK maps to CONNECTED. Every value other than the two listed
                        // drops the network requirement.
                        JobRequest.NetworkType.ANY_NETWORK -> NetworkType.CONNECTED
                        JobRequest.NetworkType.UNMETERED_NETWORK -> NetworkType.UNMETERED
                        else -> NetworkType.NOT_REQUIRED
                    }
                )
                .setRequireCharging(jobRequest.requiresCharging)
                .build()
        )
        // The worker receives the task name under task_class and the retry limit under
        // task_max_retries.
        oneTimeWorkRequestWrapperBuilder.setInputData(
            inputDataBuilderProvider.get()
                .putString(TASK_CLASS, jobRequest.taskId.taskName)
                .putInt(TASK_MAX_RETRIES, jobRequest.maxRetries)
                .build()
        )
        // Cancelling by tag before enqueueing removes earlier requests for the same task, so the
        // new request replaces them.
        if (jobRequest.replaceExistingJobWithSameTag) workManagerWrapper.cancelAllWorkByTag(jobRequest.taskId.taskName)
        workManagerWrapper.enqueue(oneTimeWorkRequestWrapperBuilder.build())
    }

    companion object {
        private const val TAG = "WorkManagerJobScheduler"
        private const val TASK_CLASS = "task_class"
        private const val TASK_MAX_RETRIES = "task_max_retries"
    }
}
