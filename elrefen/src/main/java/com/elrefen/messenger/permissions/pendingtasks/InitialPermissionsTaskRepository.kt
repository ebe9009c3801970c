/*
 * Task repository for the initial permissions pending task: it reports that task type, and
 * shouldShowTask returns a promise already resolved with true, so this repository always allows
 * the task to show.
 */
package com.elrefen.messenger.permissions.pendingtasks

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType

class InitialPermissionsTaskRepository(
  private val deferredFactory: DeferredFactory
) : TaskRepository {

  private val taskType = TaskType.INITIAL_PERMISSIONS

  override fun getTaskType() = taskType

  override fun shouldShowTask(): Promise<Boolean, Throwable, Void?> {
    return deferredFactory.build<Boolean, Throwable, Void?>()
      .resolve(true)
  }
}
