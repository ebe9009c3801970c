package com.elrefen.common.concurrent.jobschedule.workmanager

import android.content.Context
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/** The app's WorkManager, taken when first used. */
open class WorkManagerWrapper(context: Context) {
    private val workManager: () -> WorkManager = WorkManagerInstanceFunction(context)

    open fun enqueue(workRequest: WorkRequestWrapper) {
        workManager().enqueue(workRequest.toWorkRequest())
    }

    open fun cancelAllWorkByTag(tag: String) {
        workManager().cancelAllWorkByTag(tag)
    }

    /** Waits up to timeoutMillis for the cancellation; throws when it fails or times out. */
    open fun cancelAllWorkByTagSync(tag: String, timeoutMillis: Long) {
        workManager().cancelAllWorkByTag(tag).result.get(timeoutMillis, TimeUnit.MILLISECONDS)
    }
}
