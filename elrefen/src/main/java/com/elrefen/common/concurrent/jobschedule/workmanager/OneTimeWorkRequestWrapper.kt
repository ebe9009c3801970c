/*
 * Wraps a one-time WorkManager request behind WorkRequestWrapper. The Builder takes the worker
 * class and unwraps the constraint and data wrappers. It forwards them with tags to a single
 * OneTimeWorkRequest.Builder, and build() stores the finished request for toWorkRequest().
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest

open class OneTimeWorkRequestWrapper private constructor (private val workRequest: OneTimeWorkRequest):
    WorkRequestWrapper {
    override fun toWorkRequest(): WorkRequest {
        return workRequest
    }

    open class Builder(workerClass: Class<out ListenableWorker>) {
        private val oneTimeWorkRequestBuilder: OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(workerClass)

        /**
         * The scheduler tags each request with its task name and later cancels work by that same
         * tag.
         */
        open fun addTag(tag: String): Builder {
            oneTimeWorkRequestBuilder.addTag(tag)
            return this
        }

        open fun setConstraints(constraints: ConstraintsWrapper): Builder {
            oneTimeWorkRequestBuilder.setConstraints(constraints.toConstraints())
            return this
        }

        open fun setInputData(inputDataWrapper: DataWrapper): Builder {
            oneTimeWorkRequestBuilder.setInputData(inputDataWrapper.toData())
            return this
        }

        open fun build(): OneTimeWorkRequestWrapper {
            return OneTimeWorkRequestWrapper(oneTimeWorkRequestBuilder.build())
        }

    }
}
