package com.elrefen.pendingtasks.network

import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskType

/** Fetches the tasks the backend wants run after the start. */
interface PendingTaskApiClient {
    val pendingTasks: Promise<GetPendingTasksResponse, PendingTasksApiClientException, Void>
}

/** One task to run; lower priorities run first. */
data class PendingTaskDTO(val type: TaskType, val priority: Int)

/** The tasks to run, and in how many minutes to ask again. */
data class GetPendingTasksResponse(val tasks: List<PendingTaskDTO>, val refreshTimeInMinutes: Int)

/** The pending tasks could not be fetched. */
class PendingTasksApiClientException(message: String?) : Exception(message)
