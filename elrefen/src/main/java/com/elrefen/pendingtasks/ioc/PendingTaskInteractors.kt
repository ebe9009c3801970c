package com.elrefen.pendingtasks.ioc

import com.elrefen.pendingtasks.PendingTasksBusinessLogic
import com.elrefen.pendingtasks.domain.PendingTasksRepository
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import dagger.Lazy

/** Records that a run of the pending tasks has ended. */
class MarkPendingTaskAsFinished(private val repository: PendingTasksRepository) {
    operator fun invoke() = repository.markPendingTaskFinished()
}

/** Records that a new run of the pending tasks has begun. */
class CleanPendingTaskAsFinished(private val repository: PendingTasksRepository) {
    operator fun invoke() = repository.cleanPendingTaskFinished()
}

/** Takes a finished task out of the ones still to run, in memory and in the cache. */
class MarkPendingTaskAsCompletedInteractor(
    private val businessLogic: Lazy<PendingTasksBusinessLogic>
) : MarkPendingTaskAsCompleted {
    override fun execute(taskType: TaskType) = businessLogic.get().markTaskAsExecuted(taskType)
}
