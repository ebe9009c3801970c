/*
 * Holds a task's type and an isLastTaskToExecute flag.
 */
package com.elrefen.pendingtasks.domain

data class TaskMetadata(
    val taskType: TaskType,
    val isLastTaskToExecute: Boolean)
