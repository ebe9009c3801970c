package com.elrefen.pendingtasks.domain

import com.elrefen.pendingtasks.PendingTasksBusinessLogic
import dagger.Lazy

/** Puts the task that is first now behind the others. */
class DeprioritizeFirstTask(private val businessLogic: Lazy<PendingTasksBusinessLogic>) {
    operator fun invoke() = businessLogic.get().deprioritizeFirstTask()
}
