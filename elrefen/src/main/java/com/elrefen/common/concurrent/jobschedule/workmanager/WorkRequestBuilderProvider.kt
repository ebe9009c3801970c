/*
 * Makes a new one-time work request builder for the given worker class on each call.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.ListenableWorker

open class WorkRequestBuilderProvider {
    open fun getOneTimeWorkRequestWrapperBuilder(workerClass: Class<out ListenableWorker>): OneTimeWorkRequestWrapper.Builder =
        OneTimeWorkRequestWrapper.Builder(workerClass)
}
