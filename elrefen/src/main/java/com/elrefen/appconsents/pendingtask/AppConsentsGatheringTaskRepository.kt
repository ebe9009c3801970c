/*
 * Registers the consent-gathering task type, with a promise that always resolves to true, so this
 * task is offered every time the pending-task system checks it.
 */
package com.elrefen.appconsents.pendingtask

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType

class AppConsentsGatheringTaskRepository(
    private val deferredFactory: DeferredFactory
): TaskRepository {

    private val taskType: TaskType = TaskType.APP_CONSENTS_GATHERING

    override fun getTaskType() = taskType

    override fun shouldShowTask(): Promise<Boolean, Throwable, Void> =
        deferredFactory.build<Boolean, Throwable, Void>().resolve(true)
}
