/*
 * Registers consents gathering as a pending-task type whose task is always shown: shouldShowTask
 * returns a promise from DeferredFactory already resolved with true.
 */
package com.elrefen.consentsgathering.pendingtask

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType

open class ConsentsGatheringTaskRepository(
    private val deferredFactory: DeferredFactory
) : TaskRepository {
    override fun getTaskType(): TaskType = TaskType.CONSENTS_GATHERING
    override fun shouldShowTask(): Promise<Boolean, Throwable, Void?> =
        deferredFactory.build<Boolean, Throwable, Void?>().resolve(true)
}
