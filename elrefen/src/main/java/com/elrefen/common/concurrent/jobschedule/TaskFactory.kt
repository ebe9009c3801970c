package com.elrefen.common.concurrent.jobschedule

import android.content.Context
import com.elrefen.commons.concurrent.jobschedule.Task
import com.elrefen.commons.concurrent.jobschedule.TaskId

/** Builds the task a TaskId names; each task class takes the context it runs in. */
class TaskFactory(private val context: Context) {
    fun create(taskId: TaskId): Task =
        Class.forName(taskId.taskName).getConstructor(Context::class.java).newInstance(context) as Task
}
