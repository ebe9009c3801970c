/*
 * Runs the pending tasks one after another on the UI scheduler, asking the interactor for the next
 * task each time a task's completion callback fires. taskLock turns a second start into a no-op
 * while a run is active, and lastTaskPending records that the task just started was flagged as the
 * last one. A run ends through onAllTasksExecuted when that last task completes, when a type has
 * no entry in pendingTasks, or when the lookup fails; it then clears both flags, marks the run
 * finished and calls the caller's callback.
 */
package com.elrefen.pendingtasks.domain

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.PromiseScheduler.View.UI
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.pendingtasks.ioc.CleanPendingTaskAsFinished
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsFinished
import java.util.concurrent.atomic.AtomicBoolean

open class ExecutePendingTasks(
    private val getPendingTaskToExecute: GetPendingTaskToExecuteInteractor,
    private val markPendingTaskAsFinished: MarkPendingTaskAsFinished,
    private val cleanPendingTaskAsFinished: CleanPendingTaskAsFinished,
    private val pendingTasks: Map<String, PendingTask>
) {
    private val taskLock = AtomicBoolean(false)
    private val lastTaskPending = AtomicBoolean(false)

    private fun onAllTasksExecuted(onLastTaskExecuted: () -> Unit) {
        Logger.d(TAG, "all tasks executed")
        lastTaskPending.set(false)
        taskLock.set(false)
        markPendingTaskAsFinished()
        onLastTaskExecuted()
    }

    private fun executeNextPendingTask(onLastTaskExecuted: () -> Unit) {
        // Once the task flagged as last has completed, the run finishes without asking for another
        // task.
        if (lastTaskPending.get().not()) {
            getPendingTaskToExecute.execute()
                .done(UI) {
                    Logger.d(TAG, "is last task: ${it.isLastTaskToExecute}")
                    val pendingTask = pendingTasks[it.taskType.toString()]
                    if (pendingTask == null) {
                        onAllTasksExecuted(onLastTaskExecuted)
                    } else {
                        if (it.isLastTaskToExecute) {
                            lastTaskPending.set(true)
                        }
                        pendingTask.executableTask.execute {
                            executeNextPendingTask(onLastTaskExecuted)
                        }
                    }
                }.fail(UI) {
                    onAllTasksExecuted(onLastTaskExecuted)
                }
        } else {
            onAllTasksExecuted(onLastTaskExecuted)
        }
    }

    open fun executeFirstPendingTask(onLastTaskExecuted: () -> Unit) {
        // Only the caller that flips the lock from false to true starts a run; the finished state
        // is cleared before the first task is requested.
        if (taskLock.getAndSet(true).not()) {
            cleanPendingTaskAsFinished()
            executeNextPendingTask(onLastTaskExecuted)
        }
    }

    open fun freePendingTaskLock() {
        // Only the lock is released, lastTaskPending is kept as it is
        taskLock.set(false)
    }

    companion object {
        private const val TAG = "PendingTasks"
    }
}
