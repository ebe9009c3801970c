package com.elrefen.common.concurrent.jobschedule.workmanager

import androidx.work.WorkRequest

/** A work request ready to enqueue. */
interface WorkRequestWrapper {
    fun toWorkRequest(): WorkRequest
}
