/*
 * A WorkManager worker that maps the task name in its input data to a task id. It builds that task
 * by reflection through TaskFactory and runs it with the stored retry count.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elrefen.common.concurrent.jobschedule.TaskFactory
import com.elrefen.commons.concurrent.jobschedule.taskNameToId
import com.elrefen.commons.log.Logger
import com.elrefen.ioc.Injector

/**
 * Runs the task that WorkManagerJobScheduler named in the input data, with its retries; an
 * unknown task fails the work.
 */
class SyncWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        // A missing name, or one taskNameToId cannot map, yields null, so the work fails after a
        // warning.
        val taskId = inputData.getString(TASK_CLASS)?.let { taskNameToId(it) }
            ?: return Result.failure().also { Logger.w(TAG, "No task for ${inputData.getString(TASK_CLASS)}") }
        // When no retry count is stored, it defaults to 1. Success is returned once execute
        // returns.
        TaskFactory(applicationContext).create(taskId).execute(inputData.getInt(TASK_MAX_RETRIES, 1))
        return Result.success()
    }

    interface SyncWorkerComponent : Injector<SyncWorker>

    companion object {
        private const val TAG = "SyncWorker"
        private const val TASK_CLASS = "task_class"
        private const val TASK_MAX_RETRIES = "task_max_retries"
    }
}
