/*
 * Pairs a task's repository entry with the code that executes it.
 */
package com.elrefen.pendingtasks.domain

data class PendingTask(val taskRepository: TaskRepository, val executableTask: ExecutableTask)
