package com.elrefen.pendingtasks.storage

/** The task types still to run, in their order, as stored between starts. */
data class CachedPendingTasksDO(val tasks: List<String>)

/** Keeps when the pending tasks are next fetched, the app version they were fetched for, and the cache. */
interface PendingTasksStorage {
    fun hasNextRefreshTimestamp(): Boolean
    fun updateRepositoryNextRefreshTimestamp(nextRefreshTimestamp: Long)
    val repositoryNextRefreshTimestamp: Long
    fun updateLastAppVersionGetPendingTaskWasCalled()
    val lastAppVersionGetPendingTaskWasCalled: Int
    var cachedPendingTasks: CachedPendingTasksDO?
}
