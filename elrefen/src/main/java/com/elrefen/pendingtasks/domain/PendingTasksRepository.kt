/*
 * Keeps the in-memory list of tasks to execute and a finished flag, and forwards persistence and
 * the server call to storage and the API client. Writes to the in-memory list go through one lock,
 * and markTaskAsExecuted also rewrites the persisted type names from what remains. The finished
 * flag is a state flow exposed read-only, set by markPendingTaskFinished and cleared by
 * cleanPendingTaskFinished.
 */
package com.elrefen.pendingtasks.domain

import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.network.GetPendingTasksResponse
import com.elrefen.pendingtasks.network.PendingTaskApiClient
import com.elrefen.pendingtasks.network.PendingTasksApiClientException
import com.elrefen.pendingtasks.storage.CachedPendingTasksDO
import com.elrefen.pendingtasks.storage.PendingTasksStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

open class PendingTasksRepository(
    private val apiClient: PendingTaskApiClient,
    private val storage: PendingTasksStorage,
) {
    private val tasksToExecute = ArrayList<TaskRepository>()
    private val pendingTasksFinishedState = MutableStateFlow(false)
    private val pendingTasksFinished = pendingTasksFinishedState

    private val lock = Any()

    /**
     * These three types are used when neither pending nor cached tasks exist; the business logic
     * keeps only those present in its task map.
     */
    open val mandatoryPendingTasks: List<TaskType> = listOf(
        TaskType.APP_CONSENTS_GATHERING,
        TaskType.PUSH_IN_APP_MESSAGES,
        TaskType.INITIAL_PERMISSIONS
    )

    /**
     * Returns the backing list itself, so a reader sees later changes made under the lock.
     */
    open val pendingTasksToExecute: List<TaskRepository>
        get() = tasksToExecute

    open val lastAppVersionGetPendingTaskWasCalled: Int
        get() = storage.lastAppVersionGetPendingTaskWasCalled

    open val repositoryNextRefreshTimestamp: Long
        get() = storage.repositoryNextRefreshTimestamp

    val isPendingTasksFinished: Flow<Boolean>
        get() = pendingTasksFinished

    /**
     * No stored cache gives an empty list.
     */
    open val cachedTasks: List<String>
        get() = storage.cachedPendingTasks?.tasks ?: emptyList()

    open fun markPendingTaskFinished() {
        pendingTasksFinishedState.value = true
    }

    open val updatedPendingTasks: Promise<GetPendingTasksResponse, PendingTasksApiClientException, Void>
        get() = apiClient.pendingTasks

    open fun cleanPendingTaskFinished() {
        pendingTasksFinishedState.value = false
    }

    open fun markTaskAsExecuted(taskType: TaskType) {
        synchronized(lock) {
            // Only the first entry with the given type is removed; a type not in the list removes
            // nothing, but the cache is still rewritten.
            tasksToExecute.firstOrNull { it.getTaskType() == taskType }
                ?.let(tasksToExecute::remove)
            storage.cachedPendingTasks =
                CachedPendingTasksDO(
                    tasksToExecute.map
                    { task -> task.getTaskType().toString() }
                )
        }
    }

    open fun updateLastAppVersionGetPendingTaskWasCalled() {
        storage.updateLastAppVersionGetPendingTaskWasCalled()
    }

    open fun updateRepositoryNextRefreshTimestamp(nextRefreshTimestamp: Long) {
        storage.updateRepositoryNextRefreshTimestamp(nextRefreshTimestamp)
    }

    open fun setCachedTasks(tasks: List<String>) {
        val cptdo = CachedPendingTasksDO(tasks)
        storage.cachedPendingTasks = cptdo
    }

    /**
     * Replaces the whole list under the lock, so a concurrent markTaskAsExecuted sees either the
     * old or the new contents.
     */
    open fun setPendingTasksToExecute(taskRepositories: Collection<TaskRepository>) {
        synchronized(lock) {
            tasksToExecute.clear()
            tasksToExecute.addAll(taskRepositories)
        }
    }

    open fun hasNextRefreshTimestamp(): Boolean = storage.hasNextRefreshTimestamp()
}
