/*
 * Decides which tasks to run and in what order, fetching a fresh list from the server when an
 * update is due and otherwise using the in-memory list, then the persisted cache, then the
 * mandatory tasks. Task type strings are mapped to TaskRepository entries through the pendingTasks
 * map, so unknown types are dropped. Every path stores its result with setPendingTasksToExecute
 * and resolves the promise with the repository's list. A successful server refresh also persists
 * the type names and records the next refresh time and app version, which getTaskRepositories
 * reads on its next call.
 */
package com.elrefen.pendingtasks

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler.Executor.Computation
import com.elrefen.deferred.PromiseScheduler.Executor.Immediate
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.pipe
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.pendingtasks.domain.PendingTask
import com.elrefen.pendingtasks.domain.PendingTasksRepository
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType
import java.util.concurrent.Callable

open class PendingTasksBusinessLogic constructor(
    private val timeProvider: TimeProvider,
    private val repository: PendingTasksRepository,
    private val jobDispatcher: JobDispatcher,
    private val deferredFactory: DeferredFactory,
    private val getVersionCode: GetVersionCode,
    private val pendingTasks: Map<String, PendingTask>
) {

    /**
     * Entries whose type string has no key in pendingTasks are skipped, so the result can be
     * shorter than the mandatory list.
     */
    private fun getMandatoryTasks() = repository.mandatoryPendingTasks.mapNotNull {
        pendingTasks[it.toString()]?.taskRepository
    } as ArrayList<TaskRepository>

    private fun List<String>.toTaskRepositories() = mapNotNull {
        pendingTasks[it]?.taskRepository
    } as ArrayList<TaskRepository>

    /**
     * Moves the head of the pending list to its end, e.g. [A, B, C] becomes [B, C, A], and saves
     * the new order both in memory and as cached type names.
     */
    open fun deprioritizeFirstTask() {
        val taskServerData = repository.pendingTasksToExecute.toMutableList()
        if (taskServerData.isEmpty()) {
            return
        }
        val firstTask = taskServerData.first()
        taskServerData.remove(firstTask)
        taskServerData.add(firstTask)

        repository.setPendingTasksToExecute(taskServerData)
        repository.setCachedTasks(taskServerData.map { it.getTaskType().toString() })
    }

    /**
     * Retrieves the tasks to execute, from the server when an update is due or from the cache otherwise.
     */
    open fun getTaskRepositories(): Promise<List<TaskRepository>, Unit, Unit> {
        // An update is due when the version code rose (e.g. 42 after 41), when the stored refresh
        // time is at or before now, or when no refresh time has been stored yet.
        return jobDispatcher.execute(JobConfig.computingConfig, Callable {
            val currentVersionCode = getVersionCode()
            val lastAppVersionGetPendingTaskWasCalled = repository.lastAppVersionGetPendingTaskWasCalled
            val isNewAppVersion = currentVersionCode > lastAppVersionGetPendingTaskWasCalled
            val nextTimeToUpdate = repository.repositoryNextRefreshTimestamp
            val currentTimestamp = timeProvider.getSystemCurrentTimeMillis()
            val shouldReloadTasks = nextTimeToUpdate <= currentTimestamp
            val shouldUpdateTasks =
                isNewAppVersion || shouldReloadTasks || repository.hasNextRefreshTimestamp().not()
            shouldUpdateTasks
        }).pipe(Immediate, { shouldUpdateTasks ->
            if (shouldUpdateTasks) getUpdatedTasks() else getCachedTasks()
        }, {
            // If the check itself fails, the cached path is used instead of the server.
            getCachedTasks()
        })
    }

    private fun getCachedTasks(): Promise<List<TaskRepository>, Unit, Unit> {
        val promise = deferredFactory.build<List<TaskRepository>, Unit, Unit>()

        // Falls back from the in-memory list to the persisted type names, loading them into memory
        // when any of them still map to a task.
        var tasks: List<TaskRepository> = repository.pendingTasksToExecute
        if (tasks.isEmpty()) {
            val cachedTasks = repository.cachedTasks.toTaskRepositories()
            tasks = if (cachedTasks.isNotEmpty()) {
                repository.setPendingTasksToExecute(cachedTasks)
                cachedTasks
            } else {
                emptyList()
            }
        }

        // No task is pending nor cached, so only mandatory tasks should be executed.
        if (tasks.isEmpty()) {
            Logger.d(TAG, "No more tasks to execute")
            // The mandatory list is stored first and then read back, so the promise carries the
            // repository's list.
            repository.setPendingTasksToExecute(getMandatoryTasks())
            promise.resolve(repository.pendingTasksToExecute)
        } else {
            Logger.d(TAG, "Returning cached tasks")
            promise.resolve(tasks)
        }
        return promise
    }

    private fun getUpdatedTasks(): Promise<List<TaskRepository>, Unit, Unit> {
        val promise = deferredFactory.build<List<TaskRepository>, Unit, Unit>()

        fun returnTasks(tasks: List<TaskRepository>) {
            repository.setPendingTasksToExecute(tasks)
            repository.setCachedTasks(tasks.map { task -> task.getTaskType().toString() })
            promise.resolve(repository.pendingTasksToExecute)
        }

        // Server tasks are sorted by ascending priority before mapping; the set union keeps the
        // current pending tasks first in their order and appends new ones, dropping any equal to
        // one already there.
        repository.updatedPendingTasks.done(Computation) { pendingTasksResponse ->
            val newPendingTasks =
                pendingTasksResponse.tasks.sortedBy { task -> task.priority }
                    .map { it.type.toString() }
                    .toTaskRepositories()
            val currentTasks = repository.pendingTasksToExecute.toSet()
            returnTasks((currentTasks + newPendingTasks).toList())

            // The refresh time and version are only updated after a successful response, so a
            // failed call leaves the next check still due for an update.
            updatePendingTasksToExecuteFreshnessTimestampAndLastUpdatedVersion(
                pendingTasksResponse.refreshTimeInMinutes
            )
        }.fail(Computation) {
            // The server could not be reached, the tasks already pending are returned without saving them
            promise.resolve(repository.pendingTasksToExecute)
        }
        return promise
    }

    private fun updatePendingTasksToExecuteFreshnessTimestampAndLastUpdatedVersion(minutesToRefresh: Int) {
        repository.updateLastAppVersionGetPendingTaskWasCalled()
        // Minutes become milliseconds, e.g. 15 minutes adds 900000 ms to the current time.
        repository.updateRepositoryNextRefreshTimestamp(
            nextRefreshTimestamp = minutesToRefresh * 60000L + timeProvider.getSystemCurrentTimeMillis()
        )
    }

    open fun markTaskAsExecuted(taskType: TaskType) {
        repository.markTaskAsExecuted(taskType)
    }

    companion object {
        private const val TAG = "PendingTasks"
    }
}
