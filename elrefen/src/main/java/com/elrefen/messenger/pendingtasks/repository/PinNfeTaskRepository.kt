/*
 * Supplies the pending-task repository for the PIN_NFE task type, whose visibility check always
 * resolves to true straight away through a newly built deferred.
 */
package com.elrefen.messenger.pendingtasks.repository

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType

open class PinNfeTaskRepository(
    private val deferredFactory: DeferredFactory
) : TaskRepository {

    override fun getTaskType(): TaskType = TaskType.PIN_NFE

    override fun shouldShowTask(): Promise<Boolean, Throwable, Void> {
        return deferredFactory.build<Boolean, Throwable, Void>()
                .resolve(true)
    }
}
