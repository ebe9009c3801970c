package com.elrefen.pendingtasks.interactor

import com.elrefen.pendingtasks.domain.TaskType

/** Takes a finished task out of the ones still to run. */
fun interface MarkPendingTaskAsCompleted {
    fun execute(taskType: TaskType)
}
