/*
 * Function object that returns the WorkManager instance for the stored context on every call.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager

import android.content.Context
import androidx.work.WorkManager

internal class WorkManagerInstanceFunction(private val context: Context) : () -> WorkManager {
    override fun invoke(): WorkManager {
        return WorkManager.getInstance(context)
    }
}
